/*
 * Holds one popup list row: a tag, the shown content and a selected flag, as the popup adapter's
 * row interface requires.
 */
package com.ixrivan.moblie.buss.home.model;

import com.ixrivan.moblie.buss.home.adapter.ListPopWindowAdapter;

/**
 * One row of the popup list.
 */
public class PopwinowModel implements ListPopWindowAdapter.IPopoWindowModel {
    private String tag;
    private String content;
    /**
     * Defaults to false and changes only through setSelected; clearing the flag on other rows is
     * left to the caller.
     */
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
