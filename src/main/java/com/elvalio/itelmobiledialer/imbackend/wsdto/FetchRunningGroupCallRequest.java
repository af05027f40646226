package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks for the group calls running now. */
public class FetchRunningGroupCallRequest extends WSBaseRequest {

    public FetchRunningGroupCallRequest() {
        super(202);
    }
}
