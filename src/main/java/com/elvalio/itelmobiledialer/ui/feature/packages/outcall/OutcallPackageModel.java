/*
 * Carries an outcall package's fixed fields through Android Parcels. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so adding, removing or moving a field
 * means changing both. Booleans travel as ints, 1 for true and 0 for false.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ModelParcelCreator;

public class OutcallPackageModel implements Parcelable {
    public final long id;
    public final String name;
    public final String code;
    public final float price;
    public final int type;
    public final long startTime;
    public final long endTime;
    public final boolean active;
    public final String description;
    public final int limit;
    public final boolean unlimited;
    public final boolean roaming;

    public OutcallPackageModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        code = in.readString();
        price = in.readFloat();
        type = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        // Only 1 reads as true; any other int gives false.
        active = in.readInt() == 1;
        description = in.readString();
        limit = in.readInt();
        unlimited = in.readInt() == 1;
        roaming = in.readInt() == 1;
    }

    public static final Creator<OutcallPackageModel> CREATOR = new ModelParcelCreator(16);

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeFloat(price);
        parcel.writeInt(type);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeInt(active ? 1 : 0);
        parcel.writeString(description);
        parcel.writeInt(limit);
        parcel.writeInt(unlimited ? 1 : 0);
        parcel.writeInt(roaming ? 1 : 0);
    }
}
