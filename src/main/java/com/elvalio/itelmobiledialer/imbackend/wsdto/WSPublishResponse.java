package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** The answer to a presence publish. */
public class WSPublishResponse extends WSBaseResponse {
}
