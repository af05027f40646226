package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** The answer to a presence publish. */
public class WSPublishResponse extends WSBaseResponse {
}
