package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks the server to delete this user's account. */
public class WSDeleteMyAccountRequest extends WSBaseRequest {

    public WSDeleteMyAccountRequest() {
        super(48);
    }
}
