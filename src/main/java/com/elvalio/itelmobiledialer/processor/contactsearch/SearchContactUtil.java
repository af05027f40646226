/*
 * Parcelable holder for the state of a contact search. Only sessionId, selectedFlags, enabled,
 * position and count travel through a Parcel, in that order. contacts, lock and receivedCount are
 * not written, so an instance rebuilt from a Parcel has null contacts and receivedCount 0.
 */
package com.elvalio.itelmobiledialer.processor.contactsearch;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ModelParcelCreator;

import java.util.ArrayList;

public class SearchContactUtil implements Parcelable {
    public final static Parcelable.Creator<SearchContactUtil> CREATOR = new ModelParcelCreator(22);
    public final Object lock = new Object();
    public final int sessionId;
    public boolean[] selectedFlags;
    public ArrayList contacts;
    public boolean enabled = false;
    public int position = 0;
    public int count = 0;
    /** How many distinct result packets have arrived; the search is complete when it reaches count. */
    public int receivedCount = 0;

    public SearchContactUtil() {
        contacts = new ArrayList<>();
        sessionId = 0;
    }

    /**
     * Reads must follow the exact order of writeToParcel: int, boolean array, byte, int, int.
     */
    public SearchContactUtil(Parcel in) {
        sessionId = in.readInt();
        selectedFlags = in.createBooleanArray();
        // Any nonzero byte reads as true, matching the 1 or 0 written below.
        this.enabled = in.readByte() != 0;
        this.position = in.readInt();
        this.count = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sessionId);
        dest.writeBooleanArray(selectedFlags);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(count);
    }
}
