/*
 * Holds the fields of a WeChat login response: error code and text, transaction, openId, the code,
 * state, language and country. All eight fields have setters, but only errCode and code have
 * getters in this class, so the rest cannot be read back through it.
 */
package com.ixrivan.moblie.wxapi.wechat.model;

/**
 * WeChat's answer to a login request, as WXEntryActivity receives it.
 */
public class BocWXAuthModel {
    private int errCode;
    private String errStr;
    private String transaction;
    private String openId;
    private String code;
    private String state;
    private String lang;
    private String country;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrStr(String errStr) {
        this.errStr = errStr;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
