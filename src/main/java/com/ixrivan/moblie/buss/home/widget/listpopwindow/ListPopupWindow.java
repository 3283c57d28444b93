/*
 * Shows adapter rows in a full-width popup placed just below an anchor view, sized to the space
 * between that anchor and the navigation bar and soft keyboard. Callers set an adapter and an
 * anchor, optionally a root view and a listener, then call showWindow. A global layout listener on
 * the root view keeps the keyboard height current and closes the popup when no keyboard is up.
 * Item clicks, touches reaching the container, and key events close the popup, and dismissals and
 * clicks go to the single listener.
 */
package com.ixrivan.moblie.buss.home.widget.listpopwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseListAdapter;
import com.ixrivan.moblie.utils.ResUtils;

/**
 * Description: 可指定位置任何view下方展示  list列表
 */

public class ListPopupWindow {
    private static final String TAG = "ListPopupWindow";
    private Context mContext;
    private LinearLayout llParent;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    /**
     * Stays 0 until setRootView installs the listener that measures the keyboard.
     */
    private int mKeyboardHeight = 0;
    /**
     * Left at 0 when ResUtils.isShowNavbar reports no navigation bar.
     */
    private int navigationBarHeight = 0;
    private int mScreenHeight = 0;
    private ListPopWindowItemClickListener listner;
    private View positionView;


    /**
     * initView must run before setListener, which attaches listeners to the popup, container and
     * list that initView creates.
     */
    public ListPopupWindow(@NonNull Context context) {
        mContext = context;
        // 初始化布局
        initView();
        if (ResUtils.isShowNavbar(context)) {
            navigationBarHeight = ResUtils.getNavigationBarHeight(context);
        }
        // 屏幕高度
        mScreenHeight = ResUtils.getRealHeight(mContext);
        setListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        llParent = new LinearLayout(mContext);
        llParent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        llParent.setBackgroundColor(mContext.getResources().getColor(R.color.part_transparent));
        llParent.setPadding(0, 0, 0, 0);
        llParent.setOrientation(LinearLayout.VERTICAL);
        initListView();
        llParent.addView(mListView);
        llParent.setFocusableInTouchMode(false);
        mPopupWindow = new PopupWindow(llParent,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        mListView = new ListView(mContext);
        mListView.setDividerHeight(0);
        mListView.setDivider(null);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listner != null) {
                    listner.onDismiss();
                }
            }
        });
        // Only touches not consumed by the list reach the container; they close the popup, and
        // returning false leaves them unconsumed.
        llParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeWindow();
                return false;
            }
        });
        // Every key event reaching the container closes the popup and is reported as handled.
        llParent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                closeWindow();
                return true;
            }
        });
        // The popup is closed before the click is forwarded, so the listener gets onDismiss
        // through the dismiss listener as well as this click.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                closeWindow();
                if (listner != null) {
                    listner.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /**
     * 设置ListPopWindow
     */
    public ListPopupWindow setListAdapter(BaseListAdapter adapter) {
        // A null adapter is ignored and the previous one is kept.
        if (adapter != null) {
            mListView.setAdapter(adapter);
        }
        return this;
    }

    /**
     * 设置PopuWindow位置
     */
    public ListPopupWindow setPositionView(View positionView) {
        this.positionView = positionView;
        return this;
    }

    /**
     * 弹窗所在的view  例如listpopwindow的主页面的父view
     */
    public ListPopupWindow setRootView(@NonNull View rootView) {
        // Each call adds another listener to the tree; without any call the keyboard height stays
        // 0.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardOnGlobalChangeListener());
        return this;
    }

    /**
     * 获取PopuWindow位置
     */
    public View getPositionView() {
        return positionView;
    }


    /**
     * 关闭pop
     */
    public void closeWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 展示pop
     */
    public void showWindow() {
        try {
            // Stays {0, 0} when no anchor is set, so the height is then measured from the top of
            // the screen.
            int[] location = new int[2];
            if (getPositionView() != null) {
                getPositionView().getLocationOnScreen(location);
            }
            //可用高度 = 屏幕高度 - view位置 - valueView高度 - 底部导航栏 - 键盘高度(有键盘是剪切键盘高度)
            int popwinowHeight = mScreenHeight - location[1] - (getPositionView() != null ? getPositionView().getHeight() : 0) -
                    navigationBarHeight - mKeyboardHeight;
            // Example: screen 2000, anchor top 300, anchor height 100, navigation bar 120,
            // keyboard 800 gives 2000-300-100-120-800 = 680. A result of 0 or less falls back to
            // WRAP_CONTENT.
            if (popwinowHeight <= 0) {
                popwinowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            setListViewHeight(popwinowHeight);
            if (mPopupWindow.getHeight() != popwinowHeight) {
                mPopupWindow.setHeight(popwinowHeight);
            }
            // Without an anchor the heights are still updated but nothing is shown. The y offset
            // puts the popup's top at the anchor's bottom edge on screen.
            if (positionView != null) {
                //显示在绑定view下方即可 展示位置是根据屏幕的左上角为原始点
                mPopupWindow.showAtLocation(positionView, Gravity.TOP, 0, location[1] + (getPositionView() != null ? getPositionView().getHeight() : 0));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置ListView高度
     */
    private void setListViewHeight(int popwinowHeight) {
        // Each row is built without a recycled view and measured unconstrained, so totalHeight is
        // the full content height. With five 100 px rows (500 total), an available 680 keeps
        // WRAP_CONTENT, while 300 caps the list at 300.
        int totalHeight = 0;
        if (mListView.getAdapter() != null) {
            for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
                View view = mListView.getAdapter().getView(i, null, mListView);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }
            // Not null, because addView in initView gave the list default params from its parent.
            ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
            // A WRAP_CONTENT height from showWindow is negative and also ends in WRAP_CONTENT.
            if (popwinowHeight > 0) {
                if (popwinowHeight < totalHeight) {
                    layoutParams.height = popwinowHeight;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mListView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public void setListner(ListPopWindowItemClickListener listner) {
        this.listner = listner;
    }

    /**
     * 监听总布局变化 以及键盘高度
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            mKeyboardHeight = 0;
            // The constructor's context must be an Activity, or the cast below throws
            // ClassCastException.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int keyheight = mScreenHeight - rect.bottom - navigationBarHeight;
            // Example: screen 2000, visible frame bottom 1100, navigation bar 120 gives 780, above
            // the 400 threshold (2000/5), so it becomes the keyboard height. Anything within 400
            // counts as no keyboard and closes the popup.
            if (Math.abs(keyheight) > mScreenHeight / 5) {
                //有键盘
                mKeyboardHeight = keyheight;
            } else {
                closeWindow();
                //没有键盘
            }
        }
    }
}
