/*
 * Holds the unwrapped data of MerchantApi.getMerchantData; Gson fills the three lists, and a list
 * absent from the JSON stays null.
 */
package com.ixrivan.moblie.buss.merchant.bean;

import com.ixrivan.moblie.buss.home.model.BannerModel;

import java.util.List;

/**
 * The mall page of one category: banners, categories and goods.
 */
public class MerchantHomeModel {
    private List<Banner> banner;
    private List<LeftBean> category;
    private List<MerchantModel> goods;

    public List<Banner> getBanner() {
        return banner;
    }

    public List<LeftBean> getCategory() {
        return category;
    }

    public List<MerchantModel> getGoods() {
        return goods;
    }

    /**
     * Declares nothing, so it maps exactly the fields of BannerModel.
     */
    public static class Banner extends BannerModel {
    }
}
