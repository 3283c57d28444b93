/*
 * Holds one goods record as 24 String fields and passes it between Android components as a
 * Parcelable. The Parcel constructor, which CREATOR calls, reads the fields in exactly the order
 * writeToParcel writes them. A field added to one list but not the other shifts every later value,
 * so the two must change together. Every field is kept as a String, including prices, counts and
 * timestamps. Getters return the stored values unchanged, except getGood_count, which supplies a
 * default count.
 */
package com.ixrivan.moblie.buss.merchant.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compared with RightBean, it has no title or leftIndex but adds good_count, and it can go into a
 * Parcel.
 */
public class MerchantModel implements Parcelable {
    private String id;
    private String sort_order;
    private String created_at;
    private String created_by_id;
    private String updated_at;
    private String updated_by_id;
    private String deleted_at;
    private String goods_name;
    private String goods_category_id;
    private String goods_status;
    private String farm_id;
    private String goods_thumbnail_id;
    private String goods_img_id;
    private String goods_price;
    private String goods_freight;
    private String goods_sales;
    private String goods_stock;
    private String recommend;
    private String goods_dis;
    private String goods_detail;
    private String thumbnail_path;
    private String img_path;
    /**
     * This stays null until setGood_count or unparceling fills it. Callers that read through
     * getGood_count get "1" in place of null or empty.
     */
    private String good_count;
    private String goods_unit;



    /**
     * Every field starts null, and callers fill them through the setters.
     */
    public MerchantModel() {
    }

    /**
     * Reads 24 strings in writeToParcel's order. readString returns null where null was written,
     * so unset fields stay null after the round trip.
     */
    protected MerchantModel(Parcel in) {
        id = in.readString();
        sort_order = in.readString();
        created_at = in.readString();
        created_by_id = in.readString();
        updated_at = in.readString();
        updated_by_id = in.readString();
        deleted_at = in.readString();
        goods_name = in.readString();
        goods_category_id = in.readString();
        goods_status = in.readString();
        farm_id = in.readString();
        goods_thumbnail_id = in.readString();
        goods_img_id = in.readString();
        goods_price = in.readString();
        goods_freight = in.readString();
        goods_sales = in.readString();
        goods_stock = in.readString();
        recommend = in.readString();
        goods_dis = in.readString();
        goods_detail = in.readString();
        thumbnail_path = in.readString();
        img_path = in.readString();
        good_count = in.readString();
        goods_unit = in.readString();
    }

    /**
     * The Android framework finds this static field by name to rebuild instances. newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<MerchantModel> CREATOR = new Creator<MerchantModel>() {
        @Override
        public MerchantModel createFromParcel(Parcel in) {
            return new MerchantModel(in);
        }

        @Override
        public MerchantModel[] newArray(int size) {
            return new MerchantModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_by_id() {
        return created_by_id;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdated_by_id() {
        return updated_by_id;
    }

    public void setUpdated_by_id(String updated_by_id) {
        this.updated_by_id = updated_by_id;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_category_id() {
        return goods_category_id;
    }

    public void setGoods_category_id(String goods_category_id) {
        this.goods_category_id = goods_category_id;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public String getGoods_thumbnail_id() {
        return goods_thumbnail_id;
    }

    public void setGoods_thumbnail_id(String goods_thumbnail_id) {
        this.goods_thumbnail_id = goods_thumbnail_id;
    }

    public String getGoods_img_id() {
        return goods_img_id;
    }

    public void setGoods_img_id(String goods_img_id) {
        this.goods_img_id = goods_img_id;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public void setGoods_sales(String goods_sales) {
        this.goods_sales = goods_sales;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getGoods_dis() {
        return goods_dis;
    }

    public void setGoods_dis(String goods_dis) {
        this.goods_dis = goods_dis;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * Returns the stored count unless it is null or empty, and in those cases returns "1". For
     * example, after setGood_count("") it returns "1", and after setGood_count("3") it returns
     * "3". A blank string such as " " is not empty and is returned as it is.
     */
    public String getGood_count() {
        if (good_count != null && !"".equals(good_count))
            return good_count;
        return "1";
    }

    public void setGood_count(String good_count) {
        this.good_count = good_count;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as a string in declaration order and ignores flags. The Parcel constructor
     * must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sort_order);
        dest.writeString(created_at);
        dest.writeString(created_by_id);
        dest.writeString(updated_at);
        dest.writeString(updated_by_id);
        dest.writeString(deleted_at);
        dest.writeString(goods_name);
        dest.writeString(goods_category_id);
        dest.writeString(goods_status);
        dest.writeString(farm_id);
        dest.writeString(goods_thumbnail_id);
        dest.writeString(goods_img_id);
        dest.writeString(goods_price);
        dest.writeString(goods_freight);
        dest.writeString(goods_sales);
        dest.writeString(goods_stock);
        dest.writeString(recommend);
        dest.writeString(goods_dis);
        dest.writeString(goods_detail);
        dest.writeString(thumbnail_path);
        dest.writeString(img_path);
        // The raw field is written rather than the getGood_count default. A null count therefore
        // arrives as null and still reads as "1" on the other side.
        dest.writeString(good_count);
        dest.writeString(goods_unit);
    }
}
