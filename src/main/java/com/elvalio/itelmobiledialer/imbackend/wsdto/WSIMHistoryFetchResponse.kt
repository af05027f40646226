/*
 * Holds a message history result parsed by Gson: group and user identifiers, a time range, and two
 * message lists with their totals. Each list starts empty rather than null, so callers can iterate
 * it even when the JSON omits "msg" or "futureMsg".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message

class WSIMHistoryFetchResponse:WSBaseResponse(){
    @SerializedName("gid") var groupID:Long? = null
    @SerializedName("imei") var imei:String? = null
    @SerializedName("tots") var toTimeStamp:Long=0
    @SerializedName("to") var toUser:String? = null
    @SerializedName("uid") var userID:String? = null
    @SerializedName("msg") var messages:ArrayList<Message> = ArrayList()
    @SerializedName("futureMsg") var futureMessages:ArrayList<Message> = ArrayList()
    /**
     * Stays -111 when "Total" is absent, but an explicit JSON null turns it into null, so readers
     * must handle both.
     */
    @SerializedName("Total") var totalMsg:Int? = -111
    /**
     * -1 here, unlike the -111 used by the other numeric defaults in this class.
     */
    @SerializedName("fromts") var fromTimeStamp:Long = -1
    @SerializedName("futureTotal") var totalFutureMSg:Int? = -111
    @SerializedName("ts") var timeStamp:Long = -111
}
