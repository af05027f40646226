package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A message the IM server pushes, marked by its type. */
open class WSBaseMessage : Serializable {
    @SerializedName("type")
    var type: Int = 0
}
