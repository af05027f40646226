package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reply from the IM server: the request type it answers (rType), a status code and a description. */
open class WSBaseResponse : Serializable {
    @SerializedName("rType")
    var returnType: Int = 0

    @SerializedName("sts")
    var status: Int = 0

    @SerializedName("desc")
    var description: String? = null

    override fun toString(): String {
        return "WSBaseResponse(returnType=$returnType, status=$status, description=$description)"
    }
}
