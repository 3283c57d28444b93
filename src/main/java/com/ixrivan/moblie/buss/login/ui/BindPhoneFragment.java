/*
 * Links an account identified by openId to a phone number, then sends that openId, the phone
 * number and the text of etPassword to LoginPresenter.bindPhone. The presenter reports back
 * through the LoginContact.View callbacks: countdownNext and countdownComplete drive the code
 * button, and onLoginSuccess closes the host activity. setOpenid has to be called before the bind
 * button is tapped, because onClick reads openId; LoginFragment.gotoBindPhone does this before
 * pushing the fragment. initData and initListener dereference views that initView assigns, so they
 * depend on running after it.
 */
package com.ixrivan.moblie.buss.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.login.presenter.LoginContact;
import com.ixrivan.moblie.buss.login.presenter.LoginPresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;

/**
 * 绑定手机号
 */
public class BindPhoneFragment extends MvpBussFragment<LoginPresenter> implements LoginContact.View, View.OnClickListener {
    private EditText etUserName, etPassword;
    private TextView tvCode;
    private ImageView ivAgreeCheck;
    private TextView tvAgree;
    private TextView tvLogin;
    /**
     * Stays null until setOpenid is called, and is passed to bindPhone unchanged.
     */
    private String openId;


    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_login_bindphone;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("绑定手机");
        etUserName = $(R.id.etUserName);
        etPassword = $(R.id.etPassword);
        tvCode = $(R.id.tvCode);
        ivAgreeCheck = $(R.id.ivAgreeCheck);
        tvAgree = $(R.id.tvAgree);
        tvLogin = $(R.id.tvLogin);
    }

    @Override
    public void initData() {
        // The selected state of ivAgreeCheck is the agreement flag that onClick checks, so it
        // starts ticked and binding works without an extra tap.
        ivAgreeCheck.setSelected(true);
    }

    @Override
    public void initListener() {
        tvLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        ivAgreeCheck.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public boolean onBackPress() {
        hideSoftInput();

        // When a session already exists, the whole host activity is closed instead of only this
        // page. Otherwise the base class's back handling runs on its own.
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            mActivity.finish();
        }

        return super.onBackPress();
    }

    @Override
    protected boolean isHaveTitleBar() {
        return true;
    }

    /**
     * Must run before the bind click, otherwise bindPhone receives a null openId.
     */
    public void setOpenid(String openId) {
        this.openId = openId;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onLoginSuccess() {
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
            // The agreement has to be ticked before the bind request is sent. The fields are read
            // exactly as typed.
            if (!ivAgreeCheck.isSelected()) {
                SToast.showToast("请先阅读协议");
                return;
            }
            hideSoftInput();

            getPresenter().bindPhone(openId, etUserName.getText().toString(), etPassword.getText().toString());
        } else if (v == tvCode) {
            if (TextUtils.isEmpty(etUserName.getText().toString())) {
                SToast.showToast("请输入要绑定的手机号");
                return;
            }

            // Disabled before the request so that repeated taps cannot send more requests while
            // the countdown runs.
            tvCode.setEnabled(false);
            // The second argument differs by screen: "3" here, "2" in ForgetPasswordFragment and
            // "1" for login and registration.
            getPresenter().getCode(etUserName.getText().toString(),"3");
        } else if (v == tvAgree) {
            FunctionRouter.getInstance().build("/base/webView")
                    .withParams("KEY_TITLE", "注册协议")
                    .withParams("KEY_URL", "https://portal.example/page/7")
                    .navigation();
        } else if (v == ivAgreeCheck) {
            // Each tap flips the agreement flag that the bind branch reads.
            ivAgreeCheck.setSelected(!ivAgreeCheck.isSelected());
        }
    }
}
