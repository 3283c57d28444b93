/*
 * Holds one pick record as raw strings: creation time, receive status and number, express name and
 * time, the receiver's real name and address.
 */
package com.ixrivan.moblie.buss.adopt.model;

/**
 * One egg pick record.
 */
public class PickLogModel {
    /**
     * No member of this class assigns these fields, and no getter parses or checks them, so each
     * getter returns null until the field is filled.
     */
    private String created_at;
    private String receive_status;
    private String receive_number;
    private String express_name;
    private String express_time;
    private String real_name;
    private String receiving_address;

    public String getCreated_at() {
        return created_at;
    }

    public String getReceive_status() {
        return receive_status;
    }

    public String getReceive_number() {
        return receive_number;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_time() {
        return express_time;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getReceiving_address() {
        return receiving_address;
    }
}
