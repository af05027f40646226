package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvalio.itelmobiledialer.ui2.roamingpackage.RoamingPackageModel;

/**
 * The Parcelable.Creator of the roaming package model; kind 0, the one the model makes, builds a
 * RoamingPackageModel from its Parcel constructor.
 */
public final class RoamingPackageCreator implements Parcelable.Creator<RoamingPackageModel> {
    public final int kind;

    public RoamingPackageCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final RoamingPackageModel createFromParcel(Parcel parcel) {
        return new RoamingPackageModel(parcel);
    }

    @Override
    public final RoamingPackageModel[] newArray(int size) {
        return new RoamingPackageModel[size];
    }
}
