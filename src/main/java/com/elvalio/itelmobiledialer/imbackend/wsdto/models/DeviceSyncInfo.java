/*
 * Pairs a device number "dvID" with an IMEI string. Both fields carry @Expose, so Expose-only Gson
 * keeps them, and dvID stays -1 until it is set or read from JSON.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceSyncInfo {
    @Expose
    @SerializedName("dvID")
    private int dvID = -1;
    @Expose
    @SerializedName("imei")
    private String imei;

    public final int getDvID() {
        return this.dvID;
    }

    public final String getImei() {
        return this.imei;
    }

    public final void setDvID(final int dvID) {
        this.dvID = dvID;
    }

    public final void setImei(final String imei) {
        this.imei = imei;
    }
}
