package comparators;

import com.elvalio.itelmobiledialer.signalling.message.Message;

import java.util.Comparator;

/**
 * Orders the chat messages of MessageQueueThread's resend pass: kind 8 by time stamp, oldest first,
 * so messages go out again in the order they were made.
 */
public final class MessageComparator implements Comparator<Object> {
    public final int kind;

    public MessageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((Message) first).timeStamp, ((Message) second).timeStamp);
    }
}
