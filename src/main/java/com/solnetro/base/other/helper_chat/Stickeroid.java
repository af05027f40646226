package com.solnetro.base.other.helper_chat;

/**
 * Where the sticker bots are served: the sticker list of a bot lies at the sticker server's address
 * followed by the bot's name. The sticker server is outside code; its address is a setting, which
 * points at this machine until the app is configured with another.
 */
public final class Stickeroid {
    public static volatile String serverUrl = "http://localhost/stickeroid/";

    private Stickeroid() {
    }

    public static String getBotUrl(String botName) {
        return serverUrl + botName;
    }
}
