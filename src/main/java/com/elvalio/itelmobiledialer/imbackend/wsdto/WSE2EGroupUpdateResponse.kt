/*
 * Holds the reply to a group update. It has the sender, subtype, group id, server timestamp and a
 * group info body. All scalar fields are nullable, so null means the field was not present.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

class WSE2EGroupUpdateResponse {

    @SerializedName("rType")
    var rType: Int? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("uid")
    var userId: String? = null

    @SerializedName("sub")
    var subType: String? = null

    /**
     * A String here, while the update requests send gid as a Long.
     */
    @SerializedName("gid")
    var groupID: String? = null

    @SerializedName("svts")
    var serverTimeStamp: Long? = null

    /**
     * Local time minus the adjustment, e.g. 1000 - 50 gives 950; a value present in the JSON
     * replaces it.
     */
    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis() - UserDataManager.getTimeAdjustment()

    @SerializedName("body")
    var body = WSGroupInfoFetchBody()

    @SerializedName("from")
    var from: String? = null
}
