package com.solnetro.base.im.values;

/** Which screen a chat message list serves: a chat window's own list, or a message's status details. */
public enum MessageType {
    REGULAR, INFO
}
