/*
 * Gson-mapped request built with base code 8, carrying a group-creation body; ts is the local
 * clock plus UserDataManager.timeAdjustment at construction.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

class WSGroupCreationRequest: WSBaseRequest(8) {

    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis() + UserDataManager.timeAdjustment

    @SerializedName("body")
    var body = WSGroupCreationBody()
}
