package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** Asks the server to delete this user's account. */
public class WSDeleteMyAccountRequest extends WSBaseRequest {

    public WSDeleteMyAccountRequest() {
        super(48);
    }
}
