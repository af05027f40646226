package com.solnetro.base.im.chat_window.messageSender;

import com.elvalio.itelmobiledialer.util.ChatController;

/** Sends a shared contact, a contact card file, to the open chat. */
public final class ContactSender {
    private ContactSender() {
    }

    /** Sends the contact card at path with no caption. */
    public static void sendContact(String path) {
        ChatController.getInstance().sendContact(path, "");
    }
}
