/*
 * Wraps a ConcurrentMessageBody under key "concLoc" together with a message id under "msgId".
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

public class InterUserCommunicationBody {
    @SerializedName("concLoc")
    private ConcurrentMessageBody data;
    @SerializedName("msgId")
    private String messageId;

    public final ConcurrentMessageBody getData() {
        return this.data;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setData(final ConcurrentMessageBody data) {
        this.data = data;
    }

    public final void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    /**
     * Builds the text from the toString of data, so a null data prints "null" and otherwise the
     * output follows ConcurrentMessageBody's own format.
     */
    @Override
    public String toString() {
        return "InterUserCommunicationBody(data=" + data + ", messageId=" + messageId +")";
    }
}
