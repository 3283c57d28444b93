/*
 * Declares the login screen's contract: the presenter actions for password and WeChat login, phone
 * binding, sign-up, password reset and SMS code requests, and the view callbacks they report
 * through, including countdown ticks and completion.
 */
package com.ixrivan.moblie.buss.login.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;

public class LoginContact
{
    public interface Presenter  extends IBasicPresenter
    {

        void login(String username, String password, String captcha);

        void wechatLogin(String code);

        void getCode(String phone,String type);

        void bindPhone(String openId, String phoneNum, String code);

        void signUp(String phone,String captcha,String password,String confirmPassword);

        void forgetPassword(String phone,String captcha,String password);

    }

    public interface View extends IBasicView
    {
        void onLoginSuccess();

        /**
         * Receives the text to show for each remaining second of the code countdown.
         */
        void countdownNext(String text);

        void countdownComplete();

        void gotoBindPhone(String openId);

        void registerSuccess();

        void resetPasswordSuccess();
    }
}
