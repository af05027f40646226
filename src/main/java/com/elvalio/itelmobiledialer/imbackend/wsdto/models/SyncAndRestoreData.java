package com.elvalio.itelmobiledialer.imbackend.wsdto.models;

import com.google.gson.annotations.SerializedName;

/** Backed-up messages to restore on another device. */
public class SyncAndRestoreData {
    @SerializedName("msgs")
    private java.util.ArrayList<MessageRestoreData> messages = new java.util.ArrayList<>();

    public java.util.ArrayList<MessageRestoreData> getMessages() {
        return messages;
    }

    public void setMessages(java.util.ArrayList<MessageRestoreData> messages) {
        this.messages = messages;
    }
}
