/*
 * Gson-mapped group update response on top of WSBaseResponse, with a nullable group id and body,
 * user id, "sub" string and timestamp.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

open class WSGroupUpdateRequestRespone : WSBaseResponse() {
    @SerializedName("gid") var groupId: Long? = null
    @SerializedName("body") var body: WSGroupInfoFetchBody? = null
    @SerializedName("uid") var uid: String = ""
    @SerializedName("sub") var subType: String=""
    /**
     * Computed from the local clock minus UserDataManager.timeAdjustment when the object is
     * constructed, so a missing "ts" key still leaves a value.
     */
    @SerializedName("ts") var timeStamp: Long = System.currentTimeMillis()-UserDataManager.timeAdjustment
}
