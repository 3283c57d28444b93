package com.ixrivan.moblie.buss.mine.model;

/**
 * A friend recommended by the user, with the rebate.
 */
public class RecommendRecordModel {
    /**
     * All three fields are read-only strings filled from the server's JSON.
     */
    private String phone;
    private String rebate;
    private String amount;

    public String getPhone() {
        return phone;
    }

    public String getRebate() {
        return rebate;
    }

    public String getAmount() {
        return amount;
    }
}
