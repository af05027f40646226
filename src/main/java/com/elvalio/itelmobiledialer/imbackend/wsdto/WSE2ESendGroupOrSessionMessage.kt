/*
 * Gson request that sends a message to a group or a session. It carries ids, the message data, an
 * edit count and a clock-adjusted timestamp. It also has optional original and future-send times.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSE2EMessageData

/**
 * Request type 53
 */
class WSE2ESendGroupOrSessionMessage :WSBaseRequest(53){

    /**
     * Defaults to -1, while sessionId defaults to -111.
     */
    @SerializedName("gid")
    var groupId=-1

    @SerializedName("ssnid")
    var sessionId:Long=-111

    @SerializedName("msgId")
    var messageId:String=""

    @SerializedName("msg")
    var message:WSE2EMessageData = WSE2EMessageData()

    /**
     * Stays -111 unless the caller sets it.
     */
    @SerializedName("ecnt")
    var editCount = -111

    /**
     * Local time plus the adjustment at construction, e.g. 500 + 20 gives 520.
     */
    @SerializedName("ts")
    var timeStamp = System.currentTimeMillis() + UserDataManager.getTimeAdjustment()

    /**
     * Stays null unless the caller sets an original or scheduled time.
     */
    @SerializedName("ots")
    var originalTimeStamp:Long? = null

    @SerializedName("fts")
    var futureSendTimeStamp:Long? = null
}
