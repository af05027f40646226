package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to the E2E login. */
public class WSE2ELoginResponse extends WSBaseResponse {
}
