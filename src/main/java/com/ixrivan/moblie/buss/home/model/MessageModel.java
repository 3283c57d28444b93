/*
 * Holds one message's title, summary, date, type and URL as raw strings.
 */
package com.ixrivan.moblie.buss.home.model;

/**
 * A message of the message centre; the home strip shows one.
 */
public class MessageModel {
    private String title;
    private String summary;
    private String created_at_date;
    private String message_type;
    private String url;

    public String getTitle() {
        return title;
    }

    /**
     * Only the title and the date have setters, so only those two can be filled or changed after
     * creation; the other fields are read only.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreated_at_date() {
        return created_at_date;
    }

    public void setCreated_at_date(String created_at_date) {
        this.created_at_date = created_at_date;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getUrl() {
        return url;
    }
}
