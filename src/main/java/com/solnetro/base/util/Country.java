package com.solnetro.base.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One country of the country table: its name, two- and three-letter codes, dialing code (without
 * the plus sign) and flag picture.
 */
public class Country implements Parcelable {

    public String name;
    public String isoCode;
    public String isoCode3;
    public String dialingCode;
    public int flagDrawableId;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
    }

    protected Country(Parcel in) {
        name = in.readString();
        isoCode = in.readString();
        isoCode3 = in.readString();
        dialingCode = in.readString();
        flagDrawableId = in.readInt();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(isoCode);
        dest.writeString(isoCode3);
        dest.writeString(dialingCode);
        dest.writeInt(flagDrawableId);
    }

    @Override
    public String toString() {
        return name;
    }
}
