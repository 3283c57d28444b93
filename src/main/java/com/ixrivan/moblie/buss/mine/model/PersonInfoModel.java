/*
 * Profile data returned by getPersonInfo and updateInformation; every value, points and money
 * included, is the raw JSON string.
 */
package com.ixrivan.moblie.buss.mine.model;

/**
 * The user's profile as the server sends it.
 */
public class PersonInfoModel {
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;
    private String integral;
    private String account_balance;
    private String rebate_amount;

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname, avatar and gender have setters; phone, points, balance and rebate are
     * read-only here.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    /**
     * MineApi.updateInformation sends this value in a form field named sex, while the JSON key
     * here is gender.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntegral() {
        return integral;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public String getRebate_amount() {
        return rebate_amount;
    }
}
