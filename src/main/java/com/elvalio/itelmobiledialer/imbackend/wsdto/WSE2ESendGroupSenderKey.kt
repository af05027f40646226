/*
 * Gson request of type 71 that sends one user's group sender key to another user for a group. The
 * key is carried as a string.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ESendGroupSenderKey : WSBaseRequest(71){

    @SerializedName("gid")
    var groupId: String= ""

    @SerializedName("from")
    var from: String = ""

    @SerializedName("to")
    var toUser: String = ""

    @SerializedName("e2eSenderKey")
    var record: String = ""

}
