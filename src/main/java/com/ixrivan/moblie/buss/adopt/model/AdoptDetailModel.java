/*
 * Holds the detail of one adoption order as read-only values. Every scalar is a String, next to
 * nested egg counts, a list of payment entries and an AddressInfoModle. The class has no setters
 * or constructors, so the fields can be set only from inside the class or by reflection; each
 * stays null until then.
 */
package com.ixrivan.moblie.buss.adopt.model;

import com.ixrivan.moblie.buss.mine.model.AddressInfoModle;
import java.util.List;

/**
 * The detail of one adoption order.
 */
public class AdoptDetailModel {
    private String id;
    private String product_id;
    private String number;
    private String address_id;
    /**
     * Money values are Strings, so any arithmetic needs parsing first; a null or non-numeric value
     * fails to parse.
     */
    private String amount;
    private String product_img;
    private String farm_name;
    private String product_name;
    private String schedule;
    private String growing_cycle;
    private String start_date_time;
    private String end_date_time;
    private String created_at;
    private String status;
    private String deliver_results_type;
    private String seed_amount;
    private String car_month_fee;
    private String day;
    private String mark_price;
    /**
     * Not initialised here, so it is null unless a value was set.
     */
    private EggBean egg;
    /**
     * Null unless set; check before iterating.
     */
    private List<PayLogBean> payLog;
    /**
     * Null unless set, like the other nested values.
     */
    private AddressInfoModle addressInfo;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getGrowing_cycle() {
        return growing_cycle;
    }

    public String getStart_date_time() {
        return start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public String getDeliver_results_type() {
        return deliver_results_type;
    }

    public String getSeed_amount() {
        return seed_amount;
    }

    public String getCar_month_fee() {
        return car_month_fee;
    }

    public String getDay() {
        return day;
    }

    public String getMark_price() {
        return mark_price;
    }

    public EggBean getEgg() {
        return egg;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<PayLogBean> getPayLog() {
        return payLog;
    }

    public AddressInfoModle getAddressInfo() {
        return addressInfo;
    }

    /**
     * Egg counts of the order, also kept as Strings.
     */
    public static class EggBean {
        private String egg_number;
        private String pick_number;

        public String getEgg_number() {
            return egg_number;
        }

        public String getPick_number() {
            return pick_number;
        }
    }

    /**
     * One payment entry: when it should be paid and the amount, both as Strings.
     */
    public static class PayLogBean {
        private String should_pay_time;
        private String pay_amount;

        public String getShould_pay_time() {
            return should_pay_time;
        }

        public String getPay_amount() {
            return pay_amount;
        }
    }
}
