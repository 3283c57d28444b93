/*
 * Unwrapped data of MineApi.taskList: totals for the user plus one TaskBean per task, every value
 * a raw JSON string.
 */
package com.ixrivan.moblie.buss.task.model;

import java.util.List;

/**
 * The task list of one tab, with the user's totals.
 */
public class TaskModel {
    private String totalIntegral;
    /**
     * Gson matches this field by its exact name, so it must equal the JSON key.
     */
    private String complatedNumber;
    private List<TaskBean> list;

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public String getComplatedNumber() {
        return complatedNumber;
    }

    public List<TaskBean> getList() {
        return list;
    }

    /**
     * Dates stay strings as sent; nothing here parses them.
     */
    public static class TaskBean {
        private String id;
        private String task_name;
        private String start_date;
        private String end_date;
        private String integral;
        /**
         * Both counts are strings, so progress needs parsing, e.g. "2" and "5" give 2 of 5 done; a
         * missing key leaves null.
         */
        private String task_completed_num;
        private String task_num;

        public String getId() {
            return id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getIntegral() {
            return integral;
        }

        public String getTask_completed_num() {
            return task_completed_num;
        }

        public String getTask_num() {
            return task_num;
        }
    }
}
