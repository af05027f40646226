package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for the numbers this user blocked. */
public class FetchBlockedList extends WSBaseRequest {

    public FetchBlockedList() {
        super(18);
    }
}
