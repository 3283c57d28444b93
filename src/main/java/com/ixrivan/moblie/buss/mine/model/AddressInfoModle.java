/*
 * Address data read by Gson from MineApi.getAddressList that can also travel between screens in a
 * Parcel and be copied for editing. writeToParcel and the Parcel constructor pass the five fields
 * in one fixed order, and clone gives a copy whose setters leave the original alone.
 */
package com.ixrivan.moblie.buss.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user.
 */
public class AddressInfoModle implements Parcelable, Cloneable {
    private String id;
    private String real_name;
    private String gender;
    private String receiving_phone;
    private String receiving_address;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public AddressInfoModle() {
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side shifts every value
     * into the wrong field.
     */
    protected AddressInfoModle(Parcel in) {
        id = in.readString();
        real_name = in.readString();
        gender = in.readString();
        receiving_phone = in.readString();
        receiving_address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(real_name);
        dest.writeString(gender);
        dest.writeString(receiving_phone);
        dest.writeString(receiving_address);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public AddressInfoModle clone() {
        try {
            // A shallow copy is enough because every field is an immutable String, so editing the
            // clone never changes this object.
            return (AddressInfoModle) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the object from a Parcel.
     */
    public static final Creator<AddressInfoModle> CREATOR = new Creator<AddressInfoModle>() {
        @Override
        public AddressInfoModle createFromParcel(Parcel in) {
            return new AddressInfoModle(in);
        }

        @Override
        public AddressInfoModle[] newArray(int size) {
            return new AddressInfoModle[size];
        }
    };
}
