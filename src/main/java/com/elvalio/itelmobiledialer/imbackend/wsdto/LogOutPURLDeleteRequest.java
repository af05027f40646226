package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Tells the server this device logged out, so it drops the device's push URL. */
public class LogOutPURLDeleteRequest extends WSBaseRequest {

    public LogOutPURLDeleteRequest() {
        super(46);
    }
}
