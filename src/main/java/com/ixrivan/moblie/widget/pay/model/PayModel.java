package com.ixrivan.moblie.widget.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A payment: the amount to show, Alipay's order string, and WeChat's pay request fields under
 * the names WXPayMode reads.
 */
public class PayModel implements Parcelable {
    private String amount;
    private String orderInfo;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field is named packageX and the annotation maps it to
     * the JSON key.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public PayModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go in the same
     * place in both methods.
     */
    protected PayModel(Parcel in) {
        amount = in.readString();
        orderInfo = in.readString();
        appid = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        packageX = in.readString();
        noncestr = in.readString();
        timestamp = in.readString();
        sign = in.readString();
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(orderInfo);
        dest.writeString(appid);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(packageX);
        dest.writeString(noncestr);
        dest.writeString(timestamp);
        dest.writeString(sign);
    }

    public static final Creator<PayModel> CREATOR = new Creator<PayModel>() {
        @Override
        public PayModel createFromParcel(Parcel in) {
            return new PayModel(in);
        }

        @Override
        public PayModel[] newArray(int size) {
            return new PayModel[size];
        }
    };
}
