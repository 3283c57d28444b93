/*
 * Groups a user's adoption orders into two lists, each with a count kept as a string, plus a
 * separate egg count. It is a Parcelable, so it can be passed between Android components. The
 * nested MyAdoptModel lists are written and read with that class's CREATOR, so the order of the
 * five writes must match the order of the five reads.
 */
package com.ixrivan.moblie.buss.adopt.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyStoreModel implements Parcelable{


    /**
     * The counts are strings and are stored separately from the lists, so nothing here keeps them
     * equal to the list sizes.
     */
    private String has_egg_order_number;
    private String no_egg_order_number;
    private String egg_number;


    private ArrayList<MyAdoptModel> has_egg_order;
    private ArrayList<MyAdoptModel> no_egg_order;


    /**
     * Reads the three strings and then the two lists, in exactly the order writeToParcel writes
     * them.
     */
    protected MyStoreModel(Parcel in) {
        this.has_egg_order_number = in.readString();
        this.no_egg_order_number = in.readString();
        this.egg_number = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing list stays null after the round trip instead of becoming empty.
        has_egg_order = in.createTypedArrayList(MyAdoptModel.CREATOR);
        no_egg_order = in.createTypedArrayList(MyAdoptModel.CREATOR);
    }

    /**
     * The no-arg constructor leaves every field null, including both lists, until setters run.
     */
    public MyStoreModel() {
    }

    public String getHas_egg_order_number() {
        return has_egg_order_number;
    }

    public void setHas_egg_order_number(String has_egg_order_number) {
        this.has_egg_order_number = has_egg_order_number;
    }

    public String getNo_egg_order_number() {
        return no_egg_order_number;
    }

    public void setNo_egg_order_number(String no_egg_order_number) {
        this.no_egg_order_number = no_egg_order_number;
    }


    public String getEgg_number() {
        return egg_number;
    }

    public void setEgg_number(String egg_number) {
        this.egg_number = egg_number;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this model.
     */
    public ArrayList<MyAdoptModel> getHas_egg_order() {
        return has_egg_order;
    }

    public void setHas_egg_order(ArrayList<MyAdoptModel> has_egg_order) {
        this.has_egg_order = has_egg_order;
    }

    public ArrayList<MyAdoptModel> getNo_egg_order() {
        return no_egg_order;
    }

    public void setNo_egg_order(ArrayList<MyAdoptModel> no_egg_order) {
        this.no_egg_order = no_egg_order;
    }


    public static final Creator<MyStoreModel> CREATOR = new Creator<MyStoreModel>() {
        @Override
        public MyStoreModel createFromParcel(Parcel in) {
            return new MyStoreModel(in);
        }

        @Override
        public MyStoreModel[] newArray(int size) {
            return new MyStoreModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.has_egg_order_number);
        dest.writeString(this.no_egg_order_number);
        dest.writeString(this.egg_number);
        // Each list is written element by element through MyAdoptModel.writeToParcel.
        dest.writeTypedList(this.has_egg_order);
        dest.writeTypedList(this.no_egg_order);
    }

}
