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

    public static class BannerBean {
        private String banner_url;
        private String type;
        private String banner_goods_id;
        private String banner_path;

        public String getBanner_url() {
            return banner_url;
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

    public static class AnnouncementBean {
        private String notice_type;
        private String title;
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

        public static class ProductListBean {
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
    }
}
