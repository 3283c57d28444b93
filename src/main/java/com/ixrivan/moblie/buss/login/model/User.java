package com.ixrivan.moblie.buss.login.model;

/**
 * The logged-in account: the token that goes with each request, and the user id.
 */
public class User {
    /**
     * Filled by Gson from the login answer's data; the field names match the JSON keys.
     */
    private String token;
    private String uid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
