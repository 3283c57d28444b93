/*
 * FragmentAnimator with chainable setters for its four transition resources, all starting at 0, so
 * a caller sets only the ones it needs. For example, new ModifyAnimator().popExit(id) leaves
 * enter, exit and popEnter at 0. Parcelling goes entirely through the superclass's Parcel
 * constructor and writeToParcel; this class adds no fields of its own.
 */
package com.ixrivan.moblie.base.baseapp.anim;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyAnimator extends FragmentAnimator implements Parcelable {
    public ModifyAnimator() {
        // Each slot starts at 0, so any transition a caller does not set keeps the value 0.
        this.enter = 0;
        this.exit = 0;
        this.popEnter = 0;
        this.popExit = 0;
    }

    public ModifyAnimator enter(int enter) {
        this.enter = enter;
        return this;
    }

    public ModifyAnimator exit(int exit) {
        this.exit = exit;
        return this;
    }

    public ModifyAnimator popEnter(int popEnter) {
        this.popEnter = popEnter;
        return this;
    }

    public ModifyAnimator popExit(int popExit) {
        this.popExit = popExit;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected ModifyAnimator(Parcel in) {
        super(in);
    }

    /**
     * Parcelable needs this so a parcelled ModifyAnimator can be rebuilt through the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ModifyAnimator> CREATOR = new Parcelable.Creator<ModifyAnimator>() {
        @Override
        public ModifyAnimator createFromParcel(Parcel source) {
            return new ModifyAnimator(source);
        }

        @Override
        public ModifyAnimator[] newArray(int size) {
            return new ModifyAnimator[size];
        }
    };

}
