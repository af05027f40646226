package com.solnetro.base.data.api.json;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the content of the chat messages that are not plain text: a JSON object whose
 * "message-type" names the kind and whose "message-data" object holds the details. The kinds
 * are "encrypted-file-message" (a JsonFileMessage), "live_location" (a ConcurrentMessageBody),
 * "system-message" (a JsonSystemMessage), "poll-vote", "reaction" and "user-delete".
 * JsonMessageParser reads them back.
 */
public final class JsonMessageBuilder {

    public static final String TYPE = "message-type";
    public static final String DATA = "message-data";

    public static final String TYPE_FILE = "encrypted-file-message";
    public static final String TYPE_LIVE_LOCATION = "live_location";
    public static final String TYPE_SYSTEM = "system-message";
    public static final String TYPE_POLL_VOTE = "poll-vote";
    public static final String TYPE_REACTION = "reaction";
    public static final String TYPE_USER_DELETE = "user-delete";
    public static final String TYPE_NUMBER_CHANGE = "number-change";
    public static final String TYPE_EVENT = "event";

    private static final Gson GSON = new Gson();

    private JsonMessageBuilder() {
    }

    static String build(String type, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty(TYPE, type);
        json.add(DATA, GSON.toJsonTree(data));
        return json.toString();
    }

    public static String getE2EFileMessage(JsonFileMessage message) throws org.json.JSONException {
        return build(TYPE_FILE, message);
    }

    /** A file that reached this device through a push broadcast; it is stored like any file message. */
    public static String getE2EFileMessageBroadCast(JsonFileMessage message) {
        return build(TYPE_FILE, message);
    }

    public static String getConcurrentMessage(ConcurrentMessageBody location) throws JSONException {
        return build(TYPE_LIVE_LOCATION, location);
    }

    public static String getJsonPollVote(JsonPollVoteMessage vote) throws JSONException {
        return build(TYPE_POLL_VOTE, vote);
    }

    public static String getJsonReaction(JsonReactionMessage reaction) throws JSONException {
        return build(TYPE_REACTION, reaction);
    }

    public static String getJsonUserDeleteMessage(JsonUserDeleteMessage message) {
        return build(TYPE_USER_DELETE, message);
    }

    public static String getJsonNumberChangeMessage(JsonNumberChangeMessage message) {
        return build(TYPE_NUMBER_CHANGE, message);
    }

    private static String system(String event, String actor, List<String> members, String name) {
        JsonSystemMessage message = new JsonSystemMessage(event, actor);
        message.members = members == null ? null : new ArrayList<>(members);
        message.name = name;
        return build(TYPE_SYSTEM, message);
    }

    public static String getJsonSystemMessageOnGroupCreate(String creator) {
        return system(JsonSystemMessage.EVENT_GROUP_CREATE, creator, null, null);
    }

    public static String getJsonSystemMessageOnGroupMemberAdd(String actor, List<String> members) {
        return system(JsonSystemMessage.EVENT_MEMBER_ADD, actor, members, null);
    }

    public static String getJsonSystemMessageOnGroupMemberRemove(String actor, List<String> members) {
        return system(JsonSystemMessage.EVENT_MEMBER_REMOVE, actor, members, null);
    }

    public static String getJsonSystemMessageOnGroupNameChange(String actor, String newName) {
        return system(JsonSystemMessage.EVENT_NAME_CHANGE, actor, null, newName);
    }

    public static String getJsonSystemMessageOnGroupImageChange(String actor) {
        return system(JsonSystemMessage.EVENT_IMAGE_CHANGE, actor, null, null);
    }

    public static String getJsonSystemMessageOnGroupAdminChanged(String actor) {
        return system(JsonSystemMessage.EVENT_ADMIN_CHANGE, actor, null, null);
    }

    /** Admins were added (added) or dismissed: the members of the change list. */
    public static String getJsonSystemMessageOnGroupAdminChanged(String actor, List<String> changeList, boolean added) {
        JsonSystemMessage message = new JsonSystemMessage(JsonSystemMessage.EVENT_ADMIN_CHANGE, actor);
        message.members = changeList == null ? null : new ArrayList<>(changeList);
        message.added = added;
        return build(TYPE_SYSTEM, message);
    }

    /** A group call that ended after durationSeconds. */
    public static String getJsonSystemMessageOnGroupCall(long durationSeconds) {
        JsonSystemMessage message = new JsonSystemMessage(JsonSystemMessage.EVENT_GROUP_CALL, null);
        message.duration = durationSeconds;
        return build(TYPE_SYSTEM, message);
    }

    public static String getJsonSystemMessageOnVoiceMail() {
        return system(JsonSystemMessage.EVENT_VOICE_MAIL, null, null, null);
    }
}
