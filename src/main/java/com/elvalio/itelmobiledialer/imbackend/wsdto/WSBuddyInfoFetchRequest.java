package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for a buddy's info. */
public class WSBuddyInfoFetchRequest extends WSBaseRequest {
    @SerializedName("no")
    private String buddyNumber;

    public WSBuddyInfoFetchRequest() {
        super(50);
    }

    public String getBuddyNumber() {
        return buddyNumber;
    }

    public void setBuddyNumber(String buddyNumber) {
        this.buddyNumber = buddyNumber;
    }
}
