/*
 * Login provider contract: route path constants, calls to request login and report its outcome, a
 * callback that reports login state or cancellation, and two integer flags with the values 0 and
 * 1.
 */
package com.ixrivan.moblie.router.provider;

/**
 * 登录退出注册忘记密码注册等模块
 */
public interface ILoginProvider extends IBaseProvider {
    String LOGIN_AUTH = "/login/authLogin";

    String SERVICE = "/login/loginservice";

    void requestLogin(LoginRequestCallback loginRequestCallback);
    void onLoginSuccess();
    void onCancelLogin();
    public interface LoginRequestCallback{
        void onCallback(boolean isLogin);
        void onCancel();
    }
    int NO_LOGIN = 0;
    int  NEED_LOGIN =1;
}
