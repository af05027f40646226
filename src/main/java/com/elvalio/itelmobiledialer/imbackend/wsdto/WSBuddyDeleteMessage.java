package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.annotations.SerializedName;

/** A buddy deleted their account (or a message to them failed for that reason). */
public class WSBuddyDeleteMessage extends WSBaseMessage {
    @SerializedName("from")
    private String fromUser;
    @SerializedName("msgId")
    private String messageid;

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }
}
