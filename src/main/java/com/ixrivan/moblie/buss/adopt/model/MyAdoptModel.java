/*
 * Holds one adoption order as plain strings (ids, amounts, contact and address details, status,
 * schedule and payment times) and lets Android pass it between components as a Parcelable. The
 * Parcel constructor and writeToParcel must read and write the same 31 fields in the same order,
 * because a Parcel has no field names and each readString takes whatever string comes next.
 * MyStoreModel reads lists of these through CREATOR.
 */
package com.ixrivan.moblie.buss.adopt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAdoptModel implements Parcelable {

    

    /**
     * Every field is a String, including amounts, counts and times, so any arithmetic or date
     * handling has to parse them first.
     */
    private String id;
    private String sort_order;
    private String created_at;

    private String created_by_id;
    private String updated_at;
    private String updated_by_id;
    private String deleted_at;
    private String order_sn;
    private String product_name;
    private String product_id;
    private String amount;
    private String number;
    private String growing_cycle;
    private String schedule;
    private String seed_amount;
    private String car_month_fee;
    private String address_id;
    private String real_name;
    private String receiving_phone;

    private String receiving_address;
    private String phone;
    private String member_id;
    private String status;
    private String farm_name;
    private String product_img;
    private String start_time;
    private String end_time;
    private String next_pay_time;
    private String next_pay_amount;

    /**
     * These two are declared end-then-start, but the parcel holds them start-then-end; keep the
     * parcel order, not the declaration order.
     */
    private String end_date_time;
    private String start_date_time;


    /**
     * This is the only declared constructor, and it rebuilds an instance from a Parcel. Each
     * readString takes the next value in the order writeToParcel wrote it, so adding, removing or
     * reordering a field here without the same change in writeToParcel shifts every later value
     * into the wrong field. A null written by writeString reads back as null.
     */
    protected MyAdoptModel(Parcel in) {
        this.id = in.readString();
        this.sort_order = in.readString();
        this.created_at = in.readString();
        this.created_by_id = in.readString();

        this.updated_at = in.readString();
        this.updated_by_id = in.readString();
        this.deleted_at = in.readString();
        this.order_sn = in.readString();
        this.product_name = in.readString();
        this.product_id = in.readString();
        this.amount = in.readString();
        this.number = in.readString();
        this.growing_cycle = in.readString();
        this.schedule = in.readString();
        this.seed_amount = in.readString();
        this.car_month_fee = in.readString();
        this.address_id = in.readString();
        this.real_name = in.readString();
        this.receiving_phone = in.readString();
        this.receiving_address = in.readString();
        this.phone = in.readString();
        this.member_id = in.readString();

        this.status = in.readString();
        this.farm_name = in.readString();
        this.product_img = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.next_pay_time = in.readString();
        this.next_pay_amount = in.readString();
        // start_date_time comes before end_date_time here to match the write order.
        this.start_date_time = in.readString();
        this.end_date_time = in.readString();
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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGrowing_cycle() {
        return growing_cycle;
    }

    public void setGrowing_cycle(String growing_cycle) {
        this.growing_cycle = growing_cycle;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getSeed_amount() {
        return seed_amount;
    }

    public void setSeed_amount(String seed_amount) {
        this.seed_amount = seed_amount;
    }

    public String getCar_month_fee() {
        return car_month_fee;
    }

    public void setCar_month_fee(String car_month_fee) {
        this.car_month_fee = car_month_fee;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReceiving_phone() {
        return receiving_phone;
    }

    public void setReceiving_phone(String receiving_phone) {
        this.receiving_phone = receiving_phone;
    }

    public String getReceiving_address() {
        return receiving_address;
    }

    public void setReceiving_address(String receiving_address) {
        this.receiving_address = receiving_address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNext_pay_time() {
        return next_pay_time;
    }

    public void setNext_pay_time(String next_pay_time) {
        this.next_pay_time = next_pay_time;
    }

    public String getNext_pay_amount() {
        return next_pay_amount;
    }

    public void setNext_pay_amount(String next_pay_amount) {
        this.next_pay_amount = next_pay_amount;
    }

    /**
     * Android looks up a static field named exactly CREATOR to rebuild Parcelables, so renaming it
     * or making it non-static breaks unparceling, including MyStoreModel's createTypedArrayList
     * calls.
     */
    public static final Creator<MyAdoptModel> CREATOR = new Creator<MyAdoptModel>() {
        @Override
        public MyAdoptModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which does all the field reading.
            return new MyAdoptModel(in);
        }

        @Override
        public MyAdoptModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // unparcels arrays.
            return new MyAdoptModel[size];
        }
    };

    public String getStart_date_time() {
        return start_date_time;
    }

    public void setStart_date_time(String start_date_time) {
        this.start_date_time = start_date_time;
    }

    public String getEnd_date_time() {
        return end_date_time;
    }

    public void setEnd_date_time(String end_date_time) {
        this.end_date_time = end_date_time;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which holds true because only strings are
        // written.
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them. The flags argument
     * is not used, and a null field is written as a null string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.sort_order);
        dest.writeString(this.created_at);
        dest.writeString(this.created_by_id);

        dest.writeString(this.updated_at);
        dest.writeString(this.updated_by_id);
        dest.writeString(this.deleted_at);
        dest.writeString(this.order_sn);
        dest.writeString(this.product_name);
        dest.writeString(this.product_id);
        dest.writeString(this.amount);
        dest.writeString(this.number);
        dest.writeString(this.growing_cycle);
        dest.writeString(this.schedule);
        dest.writeString(this.seed_amount);
        dest.writeString(this.car_month_fee);
        dest.writeString(this.address_id);
        dest.writeString(this.real_name);
        dest.writeString(this.receiving_phone);
        dest.writeString(this.receiving_address);
        dest.writeString(this.phone);
        dest.writeString(this.member_id);
        dest.writeString(this.status);

        dest.writeString(this.farm_name);
        dest.writeString(this.product_img);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);

        dest.writeString(this.next_pay_time);
        dest.writeString(this.next_pay_amount);
        // Start before end, mirroring the constructor.
        dest.writeString(this.start_date_time);
        dest.writeString(this.end_date_time);
    }
}
