/*
 * Holds the three URL strings of the recommend QR response, which
 * RecommendRecordPresenter.getRecommendQR hands unchanged to the view's onQESuccess; plain getters
 * and setters with no validation.
 */
package com.ixrivan.moblie.buss.mine.model;

public class RecommendQrModel {
    private String url;
    private String qrcode_url;
    private String content_url;

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }
}
