/*
 * Creates an account. tvCode requests an SMS code with type "1" for the entered phone, and tvSure
 * checks that phone, code, password, confirmation and agreement are all present before calling
 * LoginPresenter.signUp with both password fields. registerSuccess shows a toast, dismisses the
 * loading indicator and returns through titleLeftIconClick to the page below, which is
 * LoginFragment when opened from its title button. The countdown callbacks relabel tvCode and
 * re-enable it once the countdown ends.
 */
package com.ixrivan.moblie.buss.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.presenter.LoginContact;
import com.ixrivan.moblie.buss.login.presenter.LoginPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;

/**
 * 注册
 */
public class RegisterFragment extends MvpBussFragment<LoginPresenter> implements LoginContact.View, View.OnClickListener {
    private EditText etPhone, etCaptcha, etPassword;
    private TextView tvCode;
    private TextView tvSure;
    private EditText etConfirmPassword;
    private ImageView ivAgreeCheck;
    private TextView tvAgree;


    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_register;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        etPhone = $(R.id.etPhone);
        etCaptcha = $(R.id.etCaptcha);
        etPassword = $(R.id.etPassword);
        tvCode = $(R.id.tvCode);
        tvSure = $(R.id.tvSure);
        etConfirmPassword = $(R.id.etConfirmPassword);
        ivAgreeCheck = $(R.id.ivAgreeCheck);
        tvAgree = $(R.id.tvAgree);
    }

    @Override
    public void initData() {
        mTitleBarView.setTitle("注册");
        // Agreement starts ticked; its selected state is the flag that the submit checks last.
        ivAgreeCheck.setSelected(true);
    }

    @Override
    public void initListener() {
        tvCode.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        ivAgreeCheck.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onLoginSuccess() {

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

    }

    @Override
    public void resetPasswordSuccess() {
        // Goes back without closing loading, unlike registerSuccess.
        titleLeftIconClick();
    }

    @Override
    public void registerSuccess() {
        // Toast first, then the indicator from the submit is dismissed, then the page is left.
        SToast.showToast("注册成功！");
        closeLoading();
        titleLeftIconClick();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCode) {
            if (TextUtils.isEmpty(etPhone.getText())) {
                SToast.showToast("请输入手机号");
                return;
            }

            // Stays disabled until countdownComplete, which blocks repeated code requests during
            // the countdown.
            tvCode.setEnabled(false);
            getPresenter().getCode(etPhone.getText().toString(), "1");
        } else if (v == tvSure) {
            // Checks run in order: phone, code, password, confirmation, agreement. The first
            // failure shows its toast and stops. The two password fields are only checked for
            // being non-empty here, and both are passed to signUp.
            if (TextUtils.isEmpty(etPhone.getText())) {
                SToast.showToast("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(etCaptcha.getText())) {
                SToast.showToast("请输入验证码");
                return;
            }

            if (TextUtils.isEmpty(etPassword.getText())) {
                SToast.showToast("请输入新密码");
                return;
            }

            if (TextUtils.isEmpty(etConfirmPassword.getText())) {
                SToast.showToast("请再次输入新密码");
                return;
            }


            //阅读注册协议
            if (!ivAgreeCheck.isSelected()) {
                SToast.showToast("请先阅读协议");
                return;
            }


            // registerSuccess is the callback that dismisses this indicator.
            showLoading();

            getPresenter().signUp(etPhone.getText().toString(), etCaptcha.getText().toString(), etPassword.getText().toString(), etConfirmPassword.getText().toString());
        } else if (v == tvAgree) {
            FunctionRouter.getInstance().build("/base/webView")
                    .withParams("KEY_TITLE", "注册协议")
                    .withParams("KEY_URL", "https://portal.example/page/7")
                    .navigation();
        } else if (v == ivAgreeCheck) {
            // Each tap flips the flag that the submit branch requires before calling signUp.
            ivAgreeCheck.setSelected(!ivAgreeCheck.isSelected());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any soft keyboard still open when the page is destroyed.
        hideSoftInput();
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }
}
