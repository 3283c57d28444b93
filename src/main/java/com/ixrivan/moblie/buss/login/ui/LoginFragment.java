/*
 * Main sign-in screen, reachable through the route /login/authLogin. It offers password login,
 * SMS-code login and WeChat authorization. isPasswordLogin chooses which fields a tap on tvLogin
 * reads and which layouts updateView shows; isReg further turns the SMS-code path into a
 * registration through signUp. Every action goes through LoginPresenter. The presenter answers
 * with onLoginSuccess, which finishes the activity, or gotoBindPhone, which pushes
 * BindPhoneFragment, plus countdown updates for tvCode. The title bar's right button opens
 * RegisterFragment and tvForgetPassword opens ForgetPasswordFragment. Backing out without a
 * session tells any registered ILoginProvider that login was cancelled.
 */
package com.ixrivan.moblie.buss.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.presenter.LoginContact;
import com.ixrivan.moblie.buss.login.presenter.LoginPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.wxapi.wechat.WXWidget;
import com.ixrivan.moblie.wxapi.wechat.model.BocWXAuthModel;

/**
 * 登录
 */
@Route(path = "/login/authLogin")
public class LoginFragment extends MvpBussFragment<LoginPresenter> implements LoginContact.View, View.OnClickListener {
    private EditText etUserName, etPassword;
    private TextView tvCode;
    private ImageView ivAgreeCheck;
    private TextView tvAgree;
    private TextView tvLogin;
    private ImageView ivWechart;
    private EditText etCaptcha;
    private LinearLayout llPassword;
    private LinearLayout llCaptcha;
    private TextView tvForgetPassword;
    private TextView tvQkLogin;
    private TextView tvPasswordLogin;
    //是否是密码登录
    private boolean isPasswordLogin = true;
    private LinearLayout llAgreement;
    private LinearLayout llReg;
    private EditText etPass;
    private EditText etPassConfirm;
    /**
     * When true, the SMS-code submit registers with etPass and etPassConfirm instead of logging
     * in, and updateView shows llReg. Starts false.
     */
    private boolean isReg = false;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("登录");
        etUserName = $(R.id.etUserName);
        etPassword = $(R.id.etPassword);
        tvCode = $(R.id.tvCode);
        ivAgreeCheck = $(R.id.ivAgreeCheck);
        tvAgree = $(R.id.tvAgree);
        tvLogin = $(R.id.tvLogin);
        ivWechart = $(R.id.ivWechart);
        etCaptcha = $(R.id.etCaptcha);
        llPassword = $(R.id.llPassword);
        tvQkLogin = $(R.id.tvQkLogin);
        tvPasswordLogin = $(R.id.tvPasswordLogin);
        llCaptcha = $(R.id.llCaptcha);
        tvForgetPassword = $(R.id.tvForgetPassword);
        llAgreement = $(R.id.llAgreement);
        llReg = $(R.id.llReg);
        etPass = $(R.id.etPass);
        etPassConfirm = $(R.id.etPassConfirm);
    }

    @Override
    public void initData() {
        // The selected state of ivAgreeCheck is the agreement flag that the SMS-code branch of
        // onClick requires.
        ivAgreeCheck.setSelected(true);

        // The title bar's right button pushes a new RegisterFragment on each tap.
        mTitleBarView.setRightButton("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new RegisterFragment());
            }
        });
    }

    @Override
    public void initListener() {
        tvLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivAgreeCheck.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        ivWechart.setOnClickListener(this);
        tvPasswordLogin.setOnClickListener(this);
        tvQkLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public boolean onBackPress() {
        hideSoftInput();

        // Only a back press without a session reports cancellation. The null check covers the case
        // where the router finds no ILoginProvider.
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin) {
            ILoginProvider loginProvide = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvide != null) {
                loginProvide.onCancelLogin();
            }
        }

        return super.onBackPress();
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLoginSuccess() {
        closeLoading();
        SToast.showToast("登录成功");
        mActivity.finish();
    }

    @Override
    public void countdownComplete() {
        tvCode.setText("重新获取");
        tvCode.setEnabled(true);
    }

    @Override
    public void countdownNext(String time) {
        tvCode.setText(time);
    }

    @Override
    public void gotoBindPhone(String openId) {
        closeLoading();
        BindPhoneFragment bindPhoneFragment = new BindPhoneFragment();
        bindPhoneFragment.setOpenid(openId);
        startFragment(bindPhoneFragment);
    }

    @Override
    public void resetPasswordSuccess() {

    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void onClick(View v) {
        if (v == tvLogin) {
            hideSoftInput();

            // Password mode calls login(user, password, ""), while SMS mode calls login(user,
            // code, code), so the same presenter method serves both. Only the password field is
            // checked here; the user name is sent as typed.
            if (isPasswordLogin) {
                //密码登录
                if (TextUtils.isEmpty(etPassword.getText())) {
                    SToast.showToast("请输入密码");
                    return;
                }
                showLoading();

                getPresenter().login(etUserName.getText().toString(), etPassword.getText().toString(), "");
            } else {
                //免密码登录
                if (!ivAgreeCheck.isSelected()) {
                    SToast.showToast("请先阅读协议");
                    return;
                }

                if (TextUtils.isEmpty(etCaptcha.getText())) {
                    SToast.showToast("请输入短信验证码");
                    return;
                }
                // Registration path: both password fields must be filled and identical before
                // signUp runs. A mismatch shows the same toast as an empty confirmation.
                if(isReg){
                    if (TextUtils.isEmpty(etPass.getText())) {
                        SToast.showToast("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(etPassConfirm.getText())) {
                        SToast.showToast("请输入确认密码");
                        return;
                    }
                    // TextUtils.equals compares the characters of the two CharSequences. For
                    // example, "abc" against "abd" fails and stops the submit.
                    if(!TextUtils.equals(etPassConfirm.getText(),etPass.getText())){
                        SToast.showToast("请输入确认密码");
                        return;
                    }
                    showLoading();
                    getPresenter().signUp(etUserName.getText().toString(), etCaptcha.getText().toString(), etPass.getText().toString(), etPassConfirm.getText().toString());
                }else {
                    showLoading();

                    getPresenter().login(etUserName.getText().toString(), etCaptcha.getText().toString(), etCaptcha.getText().toString());
                }

            }
        } else if (v == tvCode) {
            if (TextUtils.isEmpty(etUserName.getText().toString())) {
                SToast.showToast("请输入登录手机号");
                return;
            }

            tvCode.setEnabled(false);
            // Disabled until countdownComplete, so the request is sent only once per countdown.
            // The type argument "1" is the same one RegisterFragment uses.
            getPresenter().getCode(etUserName.getText().toString(), "1");
        } else if (v == ivWechart) {
            // WeChat authorization runs asynchronously. Only a non-null result with errCode 0 goes
            // on to wechatLogin with the returned code; any other result is ignored without a
            // message or loading indicator. The presenter then replies with onLoginSuccess, or
            // with gotoBindPhone when a phone has to be linked.
            WXWidget.authLogin(mActivity, new WXWidget.IAuthLoginListener() {
                @Override
                public void onResult(BocWXAuthModel authResult) {
                    if (authResult != null) {
                        if (authResult.getErrCode() == 0) {
                            showLoading();
                            getPresenter().wechatLogin(authResult.getCode());
                        }
                    }

                }
            });
        } else if (v == tvAgree) {
            FunctionRouter.getInstance().build("/base/webView")
                    .withParams("KEY_TITLE", "注册协议")
                    .withParams("KEY_URL", "https://portal.example/page/7")
                    .navigation();
        } else if (v == ivAgreeCheck) {
            ivAgreeCheck.setSelected(!ivAgreeCheck.isSelected());
        } else if (v == tvPasswordLogin) {
            // Changing the flag alone does not change the screen; updateView has to follow so the
            // visible fields match what the next submit will read.
            isPasswordLogin = true;
            updateView();
        } else if (v == tvQkLogin) {
            isPasswordLogin = false;
            updateView();
        } else if (v == tvForgetPassword) {
            startFragment(new ForgetPasswordFragment());
        }
    }

    /**
     * Shows the field group that belongs to the current mode and highlights its tab in dark red
     * while graying the other. The forget-password link and the agreement row are mutually
     * exclusive. llReg is hidden in password mode and shown in SMS mode only when isReg is true;
     * the SMS branch never hides it.
     */
    private void updateView() {
        //更新界面显示
        if (isPasswordLogin) {
            llPassword.setVisibility(View.VISIBLE);
            llCaptcha.setVisibility(View.GONE);
            tvPasswordLogin.setTextColor(getResources().getColor(R.color.text_color_red_dark));
            tvQkLogin.setTextColor(getResources().getColor(R.color.text_color_common_gray));
            tvForgetPassword.setVisibility(View.VISIBLE);
            llAgreement.setVisibility(View.GONE);
            llReg.setVisibility(View.GONE);
        } else {
            llPassword.setVisibility(View.GONE);
            llCaptcha.setVisibility(View.VISIBLE);
            tvQkLogin.setTextColor(getResources().getColor(R.color.text_color_red_dark));
            tvPasswordLogin.setTextColor(getResources().getColor(R.color.text_color_common_gray));
            tvForgetPassword.setVisibility(View.GONE);
            llAgreement.setVisibility(View.VISIBLE);
            if(isReg){
                llReg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard in case it is still open from one of the edit fields when the
        // page is destroyed.
        hideSoftInput();
    }
}
