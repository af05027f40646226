package app.chat;

/**
 * The notification settings of the conversation that is open on screen (ChatNotifier keeps the
 * current one).
 */
public final class ActiveSettings {
}
