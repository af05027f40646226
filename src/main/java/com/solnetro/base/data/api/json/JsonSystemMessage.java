package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group event shown in the chat as a system message: its kind (one of the EVENT_ values), who
 * caused it (actor), whom it concerns (members), and the new name, the call's duration in seconds
 * or, for an admin change, whether admins were added.
 */
public class JsonSystemMessage extends JsonMessageData {
    public static final String EVENT_GROUP_CREATE = "group-create";
    public static final String EVENT_MEMBER_ADD = "member-add";
    public static final String EVENT_MEMBER_REMOVE = "member-remove";
    public static final String EVENT_NAME_CHANGE = "name-change";
    public static final String EVENT_IMAGE_CHANGE = "image-change";
    public static final String EVENT_ADMIN_CHANGE = "admin-change";
    public static final String EVENT_GROUP_CALL = "group-call";
    public static final String EVENT_VOICE_MAIL = "voice-mail";

    @SerializedName("event")
    public String event;
    @SerializedName("actor")
    public String actor;
    @SerializedName("members")
    public List<String> members;
    @SerializedName("name")
    public String name;
    @SerializedName("duration")
    public long duration;
    @SerializedName("added")
    public boolean added;

    public JsonSystemMessage() {
    }

    JsonSystemMessage(String event, String actor) {
        this.event = event;
        this.actor = actor;
    }
}
