/*
 * Gson wrapper that reads the gList array into a list of GroupInfo.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class GroupsContainer {
    /**
     * Starts as an empty list, so a missing gList leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("gList")
    var groups:ArrayList<GroupInfo> = ArrayList()
}
