/*
 * Gson-mapped group update body with a name plus admin and member lists of WSNumbers, both
 * starting empty.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSGroupMessageUpdateBody {
    @SerializedName("gn")
    var groupName: String = ""

    @SerializedName("ad")
    var adminsList: ArrayList<WSNumbers> = ArrayList()

    @SerializedName("mem")
    var memberList: ArrayList<WSNumbers> = ArrayList()
}
