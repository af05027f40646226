package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A buddy changed their number. */
public class WSNumberChangeMessage extends WSBaseMessage {
    @SerializedName("old")
    private String oldNumber;
    @SerializedName("new")
    private String newNumber;

    public String getOldNumber() {
        return oldNumber;
    }

    public void setOldNumber(String oldNumber) {
        this.oldNumber = oldNumber;
    }

    public String getNewNumber() {
        return newNumber;
    }

    public void setNewNumber(String newNumber) {
        this.newNumber = newNumber;
    }
}
