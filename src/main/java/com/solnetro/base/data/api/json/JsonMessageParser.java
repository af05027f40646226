package com.solnetro.base.data.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads back the message contents that JsonMessageBuilder writes. */
public final class JsonMessageParser {

    private JsonMessageParser() {
    }

    /**
     * The message-data of a JSON message content as its class (JsonFileMessage for a file,
     * JsonSystemMessage for a group event, and so on); null for plain text, a live location or an
     * unknown kind.
     */
    public static JsonMessageData parse(String content) {
        JsonObject json = object(content);
        if (json == null || !json.has(JsonMessageBuilder.TYPE)) {
            return null;
        }
        Class<? extends JsonMessageData> type = typeOf(json.get(JsonMessageBuilder.TYPE).getAsString());
        JsonElement data = json.get(JsonMessageBuilder.DATA);
        if (type == null || data == null) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            data = JsonParser.parseString(data.getAsString());
        }
        return new Gson().fromJson(data, type);
    }

    /** The content's message-type, or null when it is not a JSON message. */
    public static String getType(String content) {
        JsonObject json = object(content);
        return json == null || !json.has(JsonMessageBuilder.TYPE) ? null : json.get(JsonMessageBuilder.TYPE).getAsString();
    }

    private static Class<? extends JsonMessageData> typeOf(String type) {
        switch (type) {
            case JsonMessageBuilder.TYPE_FILE:
                return JsonFileMessage.class;
            case JsonMessageBuilder.TYPE_SYSTEM:
                return JsonSystemMessage.class;
            case JsonMessageBuilder.TYPE_POLL_VOTE:
                return JsonPollVoteMessage.class;
            case JsonMessageBuilder.TYPE_REACTION:
                return JsonReactionMessage.class;
            case JsonMessageBuilder.TYPE_USER_DELETE:
                return JsonUserDeleteMessage.class;
            case JsonMessageBuilder.TYPE_NUMBER_CHANGE:
                return JsonNumberChangeMessage.class;
            case JsonMessageBuilder.TYPE_EVENT:
                return JsonEventMessage.class;
            default:
                return null;
        }
    }

    private static JsonObject object(String content) {
        if (content == null || !content.trim().startsWith("{")) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(content);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
