package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks for the group calls running now. */
public class FetchRunningGroupCallRequest extends WSBaseRequest {

    public FetchRunningGroupCallRequest() {
        super(202);
    }
}
