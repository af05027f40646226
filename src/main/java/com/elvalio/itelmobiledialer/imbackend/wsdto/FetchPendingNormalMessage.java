package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks the server to deliver the messages it holds for this user. */
public class FetchPendingNormalMessage extends WSBaseRequest {

    public FetchPendingNormalMessage() {
        super(107);
    }
}
