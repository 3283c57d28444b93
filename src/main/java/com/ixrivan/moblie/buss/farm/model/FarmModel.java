/*
 * Holds the farm data as raw strings: the id that scopes the farm's feed, the name used as the
 * title, and the product id, video URL and cover used to open the live video.
 */
package com.ixrivan.moblie.buss.farm.model;

/**
 * The user's farm: its feed id and its live video.
 */
public class FarmModel {
    private String farm_id;
    private String farm_name;
    private String product_id;
    private String video_url;
    private String cover_path;

    public String getFarm_id() {
        return farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCover_path() {
        return cover_path;
    }
}
