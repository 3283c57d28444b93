package com.ixrivan.moblie.utils.share.bean;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What to share, and how: shareType picks text, image, web page or mini program.
 */
public class ShareBean {
    private int shareType;
    private String title;
    private String description;
    private String url;
    private Bitmap bitmap;
    private String text;
    private String path;
    private String userName;
    private String webpageUrl;
    private boolean withShareTicket;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public ShareBean(Context context) {
    }
}
