/*
 * Resets a password in two steps: tvCode asks LoginPresenter for an SMS code for the entered
 * phone, and tvSure sends phone, code and new password to forgetPassword. The presenter's
 * countdown callbacks relabel tvCode and re-enable it. resetPasswordSuccess dismisses the loading
 * indicator that the submit showed and leaves the page through titleLeftIconClick. onDestroy also
 * closes loading, so an indicator still visible when the page is torn down is dismissed.
 */
package com.ixrivan.moblie.buss.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.presenter.LoginContact;
import com.ixrivan.moblie.buss.login.presenter.LoginPresenter;
import com.ixrivan.moblie.utils.SToast;

/**
 * 忘记密码
 */
public class ForgetPasswordFragment extends MvpBussFragment<LoginPresenter> implements LoginContact.View, View.OnClickListener {
    private EditText etPhone, etCaptcha, etPassword;
    private TextView tvCode;
    private TextView tvSure;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_forgetpassword;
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
    }

    @Override
    public void initData() {
        // Unlike the other login screens, this page sets its title in initData rather than in
        // initView.
        mTitleBarView.setTitle("找回密码");
    }

    @Override
    public void initListener() {
        tvCode.setOnClickListener(this);
        tvSure.setOnClickListener(this);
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
        closeLoading();
        titleLeftIconClick();
    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still showing, for example when the page is left before
        // a success callback arrives.
        closeLoading();
        hideSoftInput();
    }

    @Override
    public void onClick(View v) {
        if (v == tvCode) {
            if (TextUtils.isEmpty(etPhone.getText())) {
                SToast.showToast("请输入手机号");
                return;
            }

            // Only countdownComplete turns the button back on, so repeated taps cannot request
            // another code mid-countdown.
            tvCode.setEnabled(false);
            getPresenter().getCode(etPhone.getText().toString(),"2");
        } else if (v == tvSure) {
            // Fields are checked in the order phone, code, password. The first empty one shows its
            // toast and stops the submit, so only one message appears per tap.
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

            // resetPasswordSuccess or onDestroy dismisses this indicator.
            showLoading();

            getPresenter().forgetPassword(etPhone.getText().toString(), etCaptcha.getText().toString(), etPassword.getText().toString());
        }
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }
}
