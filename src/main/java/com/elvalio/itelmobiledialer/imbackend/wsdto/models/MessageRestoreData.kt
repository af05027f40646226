/*
 * Gson model for one restored message: ids, sender, recipient, delivery and seen times, quote
 * fields, notify type, edit count and group id; the content arrives either as a parsed
 * WSMessageBody or as a raw string.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models

import com.google.gson.annotations.SerializedName
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager

open class MessageRestoreData {

    /**
     * Set at construction to System.currentTimeMillis() plus UserDataManager.getTimeAdjustment();
     * a ts value in the JSON replaces it.
     */
    @SerializedName("ts")
    var timeStamp: Long? =  System.currentTimeMillis()+UserDataManager.getTimeAdjustment();

    /**
     * contentJson holds the body as a parsed object, while content holds a plain string; either
     * may be null.
     */
    @SerializedName("contentJson")
    var contentJson: WSMessageBody? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("msgId")
    var messageId = ""

    @SerializedName("from")
    var from = ""

    @SerializedName("to")
    var toUser = ""

    @SerializedName("mdTime")
    var deliveryTime: Long? = null

    @SerializedName("msTime")
    var seenTime: Long? = null

    @SerializedName("qcid")
    var qcid: String? = null

    @SerializedName("quoteFromUser")
    var quoteFromUser: String? = null

    @SerializedName("qcid_data")
    var quoteData: String? = null

    /**
     * Null unless the JSON has notifyType; Gson's default configuration omits null fields on
     * output.
     */
    @SerializedName("notifyType")
    var notification: Int? = null

    @SerializedName("ecnt")
    var editCount = 0

    @SerializedName("gid")
    var groupId: String? = null
}
