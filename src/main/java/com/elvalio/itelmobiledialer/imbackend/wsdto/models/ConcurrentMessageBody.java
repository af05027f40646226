package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

/** A location shared in a chat: where, and whether it is a live location still being shared. */
public class ConcurrentMessageBody {
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;
    @SerializedName("live_location")
    private boolean liveLocation;
    @SerializedName("live")
    private Boolean liveLocationRunning = false;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isLiveLocation() {
        return liveLocation;
    }

    public void setLiveLocation(boolean liveLocation) {
        this.liveLocation = liveLocation;
    }

    public Boolean getLiveLocationRunning() {
        return liveLocationRunning;
    }

    public void setLiveLocationRunning(Boolean liveLocationRunning) {
        this.liveLocationRunning = liveLocationRunning;
    }
}
