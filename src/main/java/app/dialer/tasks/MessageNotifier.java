package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

/**
 * The service's shared notifier of a message that the service itself stores (the welcome message):
 * the fields are set, then it is posted on the service's handler, where it shows the message's
 * notification the way NotificationTask does for chat. encrypted is the chat type of the entry.
 */
public final class MessageNotifier implements Runnable {
    public final DialerService service;
    public String number;
    public String content;
    public String groupId;
    /** When the message arrived, in milliseconds as text. */
    public String time;
    /** The message's call id, or null. */
    public String extra;
    public int encrypted;

    public MessageNotifier(DialerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        NotificationTask task = new NotificationTask(service);
        task.message = content;
        task.chatId = number;
        task.fromNumber = number;
        task.groupId = groupId;
        task.callId = extra;
        task.chatType = encrypted;
        task.run();
    }
}
