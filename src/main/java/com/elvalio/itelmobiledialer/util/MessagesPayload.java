/*
 * Gson model for a JSON body with the keys messages, v, name and uid; callers fill it through the
 * setters, and name and version take fixed values.
 */
package com.elvalio.itelmobiledialer.util;

import com.google.gson.annotations.SerializedName;
import com.solnetro.base.data.db.entities.message.Message;

import java.util.ArrayList;

public final class MessagesPayload {

    @SerializedName("messages")
    private ArrayList<Message> messages;

    @SerializedName("v")
    private String version;

    @SerializedName("name")
    private String name;

    @SerializedName("uid")
    private String uid;

    /**
     * Returns the stored list itself, so changes to it show up in this payload.
     */
    public final ArrayList getMessages() {
        return this.messages;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setDefaultName() {
        this.name = "com.trust.ottapp";
    }

    public final void setMessages(ArrayList param) {
        this.messages = param;
    }

    public final void setUid(String param) {
        this.uid = param;
    }

    /**
     * Stored as a string, so it serializes as a JSON string.
     */
    public final void setDefaultVersion() {
        this.version = "1000804";
    }
}
