/*
 * Gson-parsed response on WSBaseResponse for joining a group call: a member list under "body", the
 * call and group ids, a duration, the "lkToken" and "lkRoomName" strings, and an e2e marker.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSConfGroupCallMember

class WSJoinConfGroupCallResponse : WSBaseResponse(){
    @SerializedName("body") var body: ArrayList<WSConfGroupCallMember> = ArrayList()
    @SerializedName("gcid") var groupCallId: Long? = null
    /**
     * Duration and group id default to -111 and stay so when their keys are absent.
     */
    @SerializedName("dur") var duration: Int? = -111
    @SerializedName("gid") var groupId: Long? = -111
    @SerializedName("lkToken") var lkToken: String? = null
    @SerializedName("lkRoomName") var lkRoomName: String? = null
    /**
     * Defaults to 0 when "e2e" is missing.
     */
    @SerializedName("e2e") var isE2e: Int? = 0
}
