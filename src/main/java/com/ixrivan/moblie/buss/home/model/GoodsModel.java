/*
 * Holds a product's id, name, cover image path, monthly fee and growing cycle as unparsed strings.
 * The product entries of HomeModel's columns extend this class, so they share these getters.
 */
package com.ixrivan.moblie.buss.home.model;

/**
 * A product in the search results.
 */
public class GoodsModel {
    private String id;
    private String name;
    private String cover_path;
    private String car_month_fee;
    private String growing_cycle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_path() {
        return cover_path;
    }

    public String getCar_month_fee() {
        return car_month_fee;
    }

    public String getGrowing_cycle() {
        return growing_cycle;
    }
}
