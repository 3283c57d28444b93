/*
 * Builds a fragment's view as a vertical LinearLayout, with an optional TitleBarView on top and
 * content below. The content comes from a layout id or, failing that, a view. Title bar clicks are
 * routed to overridable hooks, and helpers show and hide the soft keyboard. Loading calls are
 * passed to the hosting activity, which must be a BussActivity because of the casts.
 */
package com.ixrivan.moblie.base.container;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.ixrivan.moblie.base.baseapp.BaseFragment;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.base.view.TitleBarView;

/**
 * @desc 容器类-业务类（IBasicView+TitleBarView+BaseFragment）
 * 1、获取onCreateView所需的TitleBarView或RootView，InflaterLayout，
 * 2、弹窗SoftInput
 * 3、复写initBeforeView进行此前操作
 */
public abstract class BussFragment extends BaseFragment implements IBasicView {
    protected Context mContext;
    protected TitleBarView mTitleBarView;
    protected View mContentView;
    private InputMethodManager mInputMethodManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup) {
        // Traced through the branches, the context ends up as the container's only when there is
        // no activity and a container is given. In every other case, including when an activity
        // exists, it is the inflater's context.
        mContext = getActivity();
        if (mContext == null && viewGroup != null) {
            mContext = viewGroup.getContext();
        } else {
            mContext = inflater.getContext();
        }
        //根布局 可抽取为父类动态配置布局
        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        //titlebar 可抽取为父类动态配置布局
        if (isHaveTitleBar()) {
            View titleBarView = getTitleBarView(mContext);
            mainLayout.addView(titleBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The immersion bar is anchored to the title bar with dark status-bar text, and only
            // when a title bar was added.
            if (isImmersionBarEnabled()) {
                mImmersionBar.titleBar(titleBarView).statusBarDarkFont(true).init();
            }
        }
        //content 核心
        int resLayoutId = inflaterRootLayout();
        // A positive layout id wins over inflaterRootView. The inflated view is not attached
        // immediately so that addView below can give it MATCH_PARENT in both directions, replacing
        // the params it was inflated with.
        if (resLayoutId > 0) {
            mContentView = inflater.inflate(resLayoutId, mainLayout, false);
        } else {
            mContentView = inflaterRootView();
        }
        if (mContentView != null) {
            mainLayout.addView(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return mainLayout;
    }

    @LayoutRes
    public int inflaterRootLayout() {
        return 0;
    }

    public View inflaterRootView() {
        return null;
    }

    /**
     * The bar is kept in mTitleBarView so subclasses can adjust it later. Its left, right and
     * customer service buttons call the three title hooks below.
     */
    protected View getTitleBarView(Context context) {
        mTitleBarView = new TitleBarView(mContext).
                setLeftButtonOnClickLinster(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleLeftIconClick();
                    }
                }).setRightButtonOnClickLinster(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleRightIconClick();
                    }
                }).setRightOnlineCustomerServiceOnClickLinster(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        titleRightServiceIconClick();
                    }
                });
        return mTitleBarView;
    }

    protected boolean isHaveTitleBar() {
        return false;
    }

    protected void titleLeftIconClick() {
        // onBackPress returning true means the subclass handled back, so pop is skipped.
        if (!onBackPress()) {//扩展内部处理返回值
            pop();
        }
    }

    protected void titleRightIconClick() {

    }

    protected void titleRightServiceIconClick() {

    }

    @Override
    public void initBeforeView(View view) {
    }

    /**
     * Looks up views only inside mContentView, so it cannot find title bar views and is usable
     * only after onCreateView produced non-null content.
     */
    protected <T extends View> T $(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    protected void showSoftInput(final View view) {
        if (view != null) {
            initImm();
            view.requestFocus();
            // Focus is requested first, and the forced keyboard is shown 200 ms later from the
            // view's message queue.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
            }, 200);
        }
    }


    protected void hideSoftInput() {
        // Nothing happens before the fragment has a root view, since the window token comes from
        // getView().
        if (getView() != null) {
            initImm();
            mInputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    private void initImm() {
        if (mInputMethodManager == null) {
            // The input manager is fetched once from mActivity and cached for both keyboard
            // helpers.
            mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public void showLoading() {
        showLoading("加载中，请稍后");
    }

    /**
     * Throws a ClassCastException if the host activity is not a BussActivity.
     */
    public void showLoading(CharSequence msg) {
        ((BussActivity) mActivity).showLoading(msg);
    }

    @Override
    public void closeLoading() {
        ((BussActivity) mActivity).closeLoading();
    }
}
