package com.ixrivan.moblie.buss.farm.widget.gridimage.bean;

/**
 * One image of a dynamic's image grid.
 */
public class ImageInfo {
    private String url;

    /**
     * url may be null. The grid hands it to the image loader as it is.
     */
    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
