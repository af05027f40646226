package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Tells the server this user's number changes. */
public class WSNumberChangeRequest extends WSBaseRequest {
    @SerializedName("no")
    private String newNumber;

    public WSNumberChangeRequest() {
        super(47);
    }

    public String getNewNumber() {
        return newNumber;
    }

    public void setNewNumber(String newNumber) {
        this.newNumber = newNumber;
    }
}
