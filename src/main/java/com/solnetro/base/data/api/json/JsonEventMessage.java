package com.solnetro.base.data.api.json;

/** An event shared in a chat, the "message-data" of an "event" message. */
public class JsonEventMessage extends JsonMessageData {
}
