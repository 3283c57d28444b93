package com.ixrivan.moblie.buss.login.model;

/**
 * Answer to a WeChat login: is_bind_phone "0" means the account still needs a phone, otherwise
 * login_info holds the session.
 */
public class WechatAuthModel {
    private String is_bind_phone;
    /**
     * Passed back to wechatBindPhone, with phone and captcha, when is_bind_phone is "0".
     */
    private String openid;
    private User login_info;

    public String getIs_bind_phone() {
        return is_bind_phone;
    }

    public String getOpenid() {
        return openid;
    }

    public User getLogin_info() {
        return login_info;
    }
}
