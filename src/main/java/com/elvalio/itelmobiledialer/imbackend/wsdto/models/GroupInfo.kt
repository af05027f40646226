/*
 * Gson model for one group entry, its id and its name.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class GroupInfo {

    @Expose
    @SerializedName("gid")
    var groupID = ""

    /**
     * "Unknown Group" remains when the JSON lacks gn.
     */
    @Expose
    @SerializedName("gn")
    var name = "Unknown Group"

}
