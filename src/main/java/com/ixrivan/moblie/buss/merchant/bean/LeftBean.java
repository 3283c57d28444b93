/*
 * Category data read from the server JSON, plus a local selected flag.
 */
package com.ixrivan.moblie.buss.merchant.bean;

/**
 * A goods category.
 */
public class LeftBean {
    private String id;
    private String category_name;
    /**
     * Written by LeftAdapter.setSelectedPosition, which keeps at most one category true.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
