/*
 * Holds the avatar_path from the avatar upload response, which MinePresenter.avatar receives
 * without reading.
 */
package com.ixrivan.moblie.buss.mine.model;

public class PhotoModel {
    private String avatar_path;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }
}
