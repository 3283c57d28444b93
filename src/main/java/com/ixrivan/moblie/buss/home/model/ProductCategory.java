package com.ixrivan.moblie.buss.home.model;

/**
 * A product category of the search filter.
 */
public class ProductCategory {
    private String id;
    private String category_name;

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
