/*
 * Hosts a routed fragment inside a vertical LinearLayout content root and offers a spinner loading
 * dialog that its fragments also use. onCreate sets mContext before anything else, then sets up
 * the immersion bar when enabled, then starts the fragment named by the launching intent, and
 * finally registers the app with WeChat. initContentView builds the root from the subclass hooks,
 * preferring a supplied view over a layout id. Activity results are passed to ModuleUtils so
 * routed modules can receive them.
 */
package com.ixrivan.moblie.base.container;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.BaseActivity;
import com.ixrivan.moblie.base.baseapp.BaseFragment;
import com.ixrivan.moblie.buss.Constants;
import com.ixrivan.moblie.router.ModuleConstant;
import com.ixrivan.moblie.router.utils.ModuleUtils;
import com.ixrivan.moblie.utils.DisplayAdapterUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/common/buss")
public class BussActivity extends BaseActivity {
    private IWXAPI iwxapi;
    private ProgressDialog mProgressDialog;
    protected ViewGroup mRootView;
    protected Context mContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate because initProgressDialog builds the dialog from
        // mContext, and a null context there would break every later showLoading call.
        mContext = this;
        DisplayAdapterUtil.setDefault(this);
        super.onCreate(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        fragmentProxy();
        regToWx();
    }

    @Override
    public void initContentView() {
        initProgressDialog();
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        if (isHaveTitleBar()) {
            View barview = getTitleBarView();//子类复写（titleBarview：容器最外层）
            if (barview != null) {
                mainLayout.addView(barview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // The root gets R.id.page_content and the same id goes to bindRoot, so the base class is
        // tied to this layout.
        mainLayout.setId(R.id.page_content);
        bindRoot(R.id.page_content);
        mRootView = mainLayout;
        setContentView(mRootView);
        // A view from inflaterRootView takes precedence over a layout id. inflaterRootLayout is
        // consulted only when that view is null, and an id of 0 means no content is added, leaving
        // an empty root.
        View mView = inflaterRootView(LayoutInflater.from(this));
        if (mView != null) {//子内容加到外层容器中
            addContent(mView);
        } else {
            if (inflaterRootLayout() != 0) {//如果子类复写了
                View root = View.inflate(this, inflaterRootLayout(), null);
                addContent(root);
            }
        }

    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the dialog, but a touch outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        showLoading("加载中，请稍后");
    }

    /**
     * The message is always replaced, but the dialog is shown only if hidden, so repeated calls
     * change the text without stacking dialogs.
     */
    public void showLoading(CharSequence msg) {
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeLoading() {
        mProgressDialog.cancel();
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still up goes with its screen.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void requestData() {

    }



    /**
     * Layout id a subclass may return for its content; 0 means none.
     */
    @LayoutRes
    protected int inflaterRootLayout() {
        return 0;
    }

    /**
     * A subclass may return a ready view here; a non-null result overrides inflaterRootLayout.
     */
    protected View inflaterRootView(LayoutInflater inflater) {
        return null;
    }

    private void addContent(@Nullable View mView) {
        if (mView != null) {
            mRootView.addView(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    protected View getTitleBarView() {
        return null;
    }

    private boolean isHaveTitleBar() {
        return false;
    }

    /**
     * With a null or empty TARGET_PATH extra nothing is started. Otherwise the route must resolve
     * to a BaseFragment, or the cast throws. All intent extras, including the path itself, become
     * the fragment's arguments.
     */
    public void fragmentProxy() {
        String targetPath = getIntent().getStringExtra(ModuleConstant.TARGET_PATH);
        if (!TextUtils.isEmpty(targetPath)) {
            Postcard mPostcard = ARouter.getInstance().build(targetPath);
            BaseFragment fragment = (BaseFragment) mPostcard.navigation();
            Bundle bundle = getIntent().getExtras();
            if (fragment != null) {
                fragment.setArguments(bundle);
                startFragment(fragment, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base handling so routed modules also see the result.
        ModuleUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Runs on every onCreate, creating an IWXAPI for Constants.APP_ID and registering that id.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        //将应用的appId注册到微信
        iwxapi.registerApp(Constants.APP_ID);
    }

}
