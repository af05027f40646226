package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** The answer to the E2E login. */
public class WSE2ELoginResponse extends WSBaseResponse {
}
