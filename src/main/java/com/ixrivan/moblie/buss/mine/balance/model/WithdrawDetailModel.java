/*
 * Unwrapped data of MineApi.withdrawDetail, every field a raw JSON string.
 */
package com.ixrivan.moblie.buss.mine.balance.model;

/**
 * A withdrawal: status "2" transferred, "3" failed.
 */
public class WithdrawDetailModel {
    private String alipay_account;
    private String withdraw_amount;
    private String created_at;
    private String updated_at;
    /**
     * Kept as text, so status checks compare strings, e.g. "2".equals(getWithdraw_status()), not
     * numbers.
     */
    private String withdraw_status;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }
}
