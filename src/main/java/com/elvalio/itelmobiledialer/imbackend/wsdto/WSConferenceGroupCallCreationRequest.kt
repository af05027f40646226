/*
 * Request of type 200 that carries an optional singleCallId and from-tag, a group id, a video
 * status, the WSMember list and an e2e flag.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMember

class WSConferenceGroupCallCreationRequest : WSBaseRequest(200) {
    @SerializedName("cid")
    var singleCallId: String? = null
    @SerializedName("ftag")
    var singleCallFromTag: String? = null
    @SerializedName("gid")
    var groupId: Long? = -111
    @SerializedName("video")
    var videoStatus: Int? = -111
    @SerializedName("body")
    var body: ArrayList<WSMember> = ArrayList()
    @SerializedName("e2e")
    var isE2e: Int? = 0
}
