package listener;

/** Hears that MessageRepo.saveMessage stored a message, by the message's caller id. */
public interface MessageCallback {
    void onMessageSaved(String callerId);
}
