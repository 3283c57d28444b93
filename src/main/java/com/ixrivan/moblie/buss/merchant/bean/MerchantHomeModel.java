package com.ixrivan.moblie.buss.merchant.bean;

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

    public static class Banner {
        private String banner_url;
        private String type;
        private String banner_goods_id;
        private String banner_path;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getType() {
            return type;
        }

        public String getBanner_goods_id() {
            return banner_goods_id;
        }

        public String getBanner_path() {
            return banner_path;
        }
    }
}
