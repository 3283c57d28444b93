/*
 * Unwrapped data of MineApi.integral: one total plus a JiFenDetail for each points change, all
 * kept as raw JSON strings.
 */
package com.ixrivan.moblie.buss.mine.balance.model;

import java.util.List;

/**
 * The user's points and their changes.
 */
public class JiFenModel {
    private String integral_num;
    private List<JiFenDetail> list;

    public String getIntegral_num() {
        return integral_num;
    }

    public List<JiFenDetail> getList() {
        return list;
    }

    /**
     * Its own integral_num belongs to one change, while the outer integral_num is the user's
     * total; Gson reads the same key at both levels.
     */
    public static class JiFenDetail {
        private String integral_remark;
        private String integral_type;
        private String integral_num;
        private String updated_at;

        public String getIntegral_remark() {
            return integral_remark;
        }

        public String getIntegral_type() {
            return integral_type;
        }

        public String getIntegral_num() {
            return integral_num;
        }

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
