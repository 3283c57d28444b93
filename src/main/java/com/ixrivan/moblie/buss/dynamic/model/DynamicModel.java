/*
 * Holds one page of a feed: paging counters, the entries on that page, and under each entry its
 * images and its comments. The getters for the entry list and the comment list return a new empty
 * list when the field is null, so callers can loop without a null check. Anything added to that
 * returned empty list is not stored back. The image list getter has no such guard and passes null
 * through.
 */
package com.ixrivan.moblie.buss.dynamic.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the dynamic feed.
 */
public class DynamicModel {
    /**
     * These are plain ints that default to 0 when unset, so an unfilled model reports page 0 of 0.
     */
    private int currentPage;
    private int totalPage;
    private List<DynamicBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DynamicBean> getList() {
        return list == null ? new ArrayList<DynamicBean>() : list;
    }

    public static class DynamicBean {
        private String id;
        private String avatar_path;
        private String nickname;
        private String created_at;
        private String content;
        private String is_delete;
        /**
         * May be null; getImage_path returns it as is, unlike the two list getters in this class.
         */
        private List<String> image_path;
        private List<CommentsListBean> comments_list;

        public String getId() {
            return id;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public List<String> getImage_path() {
            return image_path;
        }

        public List<CommentsListBean> getComments_list() {
            // A fresh list on each call when null: two calls return two different empty lists, and
            // neither is kept in the bean.
            return comments_list == null ? new ArrayList<CommentsListBean>() : comments_list;
        }

        public static class CommentsListBean {
            private String id;
            private String nickname;
            private String content_text;
            /**
             * Null or empty for a plain comment; CommentWidget then shows only the commenter's
             * name before the text.
             */
            private String reply_nickname;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent_text() {
                return content_text;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }
        }
    }
}
