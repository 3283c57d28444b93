/*
 * Holds a live room's viewer count, kept as a string, and its list of comments, each a nickname
 * and a comment text; the count and the list have getters only.
 */
package com.ixrivan.moblie.widget.video.modle;

import java.util.List;

/**
 * The live room: viewer count and comments.
 */
public class LiveModle {
    private String number;
    private List<Comment> list;

    public String getNumber() {
        return number;
    }

    public List<Comment> getList() {
        return list;
    }

    /**
     * Static, so a Comment can be created and filled through its setters without a LiveModle.
     */
    public static class Comment {
        private String nickname;
        private String comment_text;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment_text() {
            return comment_text;
        }

        public void setComment_text(String comment_text) {
            this.comment_text = comment_text;
        }
    }
}
