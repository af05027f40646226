package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks for the numbers this user blocked. */
public class FetchBlockedList extends WSBaseRequest {

    public FetchBlockedList() {
        super(18);
    }
}
