/*
 * A balance change as Gson reads it from MineApi.balanceDetails; every field stays the raw JSON
 * string, so amounts and dates must be parsed by the caller.
 */
package com.ixrivan.moblie.buss.mine.balance.model;

/**
 * A balance change: type "1" recharge, "2" withdraw.
 */
public class BalanceDetailModel {
    private String amount_type;
    private String amount;
    private String remark;
    private String created_at;
    private String updated_at;
    /**
     * Same key as the withdraw_id form field of MineApi.withdrawDetail.
     */
    private String withdraw_id;
    private String status_text;

    public String getAmount_type() {
        return amount_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWithdraw_id() {
        return withdraw_id;
    }

    public String getStatus_text() {
        return status_text;
    }
}
