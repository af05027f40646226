/*
 * Immutable roaming package record that Android can pass between components inside a Parcel; the
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.elvalio.itelmobiledialer.ui2.roamingpackage;

import android.os.Parcel;
import android.os.Parcelable;

import creator.RoamingPackageCreator;

public class RoamingPackageModel implements Parcelable {
    public final long packageId;
    public final String name;
    public final int duration;
    public final float price;
    public final int bonus;
    public final int count;
    public final boolean active;
    public final long startTime;
    public final long endTime;


    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<RoamingPackageModel> CREATOR = new RoamingPackageCreator(0);


    /**
     * Reads must mirror the writes field for field; a field added on only one side shifts every
     * later read.
     */
    public RoamingPackageModel(Parcel in) {
        packageId = in.readLong();
        name = in.readString();
        duration = in.readInt();
        price = in.readFloat();
        bonus = in.readInt();
        count = in.readInt();
        // The boolean travels as an int, 1 for true and 0 for false, and any value other than 1
        // reads back as false.
        active = in.readInt() == 1;
        startTime = in.readLong();
        endTime = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(packageId);
        dest.writeString(name);
        dest.writeInt(duration);
        dest.writeFloat(price);
        dest.writeInt(bonus);
        dest.writeInt(count);
        dest.writeInt(active?1:0);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
