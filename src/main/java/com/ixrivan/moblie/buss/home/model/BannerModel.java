/*
 * Holds one banner's raw strings: the image path, the type, and the goods id or web URL that the
 * type points to.
 */
package com.ixrivan.moblie.buss.home.model;

/**
 * One banner: type "1" opens goods banner_goods_id, type "2" opens the web page banner_url.
 */
public class BannerModel {
    private String banner_url;
    private String type;
    private String banner_goods_id;
    private String banner_path;

    public String getBanner_url() {
        return banner_url;
    }

    /**
     * banner_url is the only field with a setter, so code can change the link after the banner is
     * loaded; the other fields are read only.
     */
    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getType() {
        return type;
    }

    public String getBanner_goods_id() {
        return banner_goods_id;
    }

    public String getBanner_path() {
        return banner_path;
    }
}
