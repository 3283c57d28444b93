/*
 * Holds one goods record as String fields plus a title and an int leftIndex, as a plain mutable
 * object with getters and setters. It shares most goods fields with MerchantModel but has no
 * good_count. It does not implement Parcelable, so unlike MerchantModel it cannot be written into
 * a Parcel. Both constructors leave the goods fields null, and the two-argument constructor sets
 * only title and leftIndex.
 */
package com.ixrivan.moblie.buss.merchant.bean;

public class RightBean {
    private String id;                                                       //商品ID
    private String sort_order;                                       //排序 越大越靠前
    private String created_at;                                       //创建时间
    private String created_by_id;                                            //创建者ID
    private String updated_at;                                               //修改时间
    private String updated_by_id;                                         //修改者ID
    private String deleted_at;                                    //删除时间
    private String goods_name;                                       //商品名称
    private String goods_category_id;                                //商品分类id
    private String goods_status;                                      //商品状态
    private String farm_id;                                     //农场id
    private String goods_thumbnail_id;                          //商品封面图id
    private String goods_img_id;
    private String goods_price;                             //商品价格
    private String goods_freight;                                        //运费
    private String goods_sales;                                   //销售量
    private String goods_stock;           //库存
    private String recommend;             //商品推荐
    private String goods_unit;
    private String goods_dis;                             //商品简介
    private String goods_detail;                                     //商品详情
    /**
     * title and leftIndex are the only fields that a constructor sets. No code here links them to
     * the goods fields.
     */
    private String title;
    private String thumbnail_path;
    private String img_path;

    /**
     * Because this is an int, it reads as 0 when the no-arg constructor is used and setLeftIndex
     * is never called.
     */
    private int leftIndex;

    /**
     * Every String field starts null and leftIndex starts at 0, so callers fill the object through
     * the setters.
     */
    public RightBean() {
    }


    /**
     * Builds an entry that carries only a title and a leftIndex. getGoods_name, getGoods_price and
     * the other goods getters all return null on it until their setters are called.
     */
    public RightBean(String title, int leftIndex) {
        this.title = title;
        this.leftIndex = leftIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public void setLeftIndex(int leftIndex) {
        this.leftIndex = leftIndex;
    }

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
     * Returns goods_unit unchanged. Unlike getGood_count in MerchantModel, no getter here
     * substitutes a default for null or empty values.
     */
    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }
}
