/*
 * Holds the home page data in three parts: a list of banners, one announcement, and product
 * columns, each with a name and a product list. The nested bean types add nothing to BannerModel
 * and GoodsModel; they reuse those classes' fields under types nested here. None of the getters
 * guard against null, so a missing part comes back as null.
 */
package com.ixrivan.moblie.buss.home.model;

import java.util.List;

/**
 * The home page: banners, the announcement and the product columns.
 */
public class HomeModel {
    private List<BannerBean> banner;
    private AnnouncementBean announcement;
    private List<ColumnBean> column;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public AnnouncementBean getAnnouncement() {
        return announcement;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public static class BannerBean extends BannerModel {
    }

    public static class AnnouncementBean {
        private String notice_type;
        private String title;
        /**
         * The date is kept as an unparsed string.
         */
        private String created_at_date;

        public String getNotice_type() {
            return notice_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at_date() {
            return created_at_date;
        }
    }

    public static class ColumnBean {
        private String column_name;
        private List<ProductListBean> product_list;

        public String getColumn_name() {
            return column_name;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public static class ProductListBean extends GoodsModel {
        }
    }
}
