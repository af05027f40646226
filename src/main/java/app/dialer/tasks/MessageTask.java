/*
 * Runs one repository or messaging update on two strings, chosen by the integer type. The
 * string-and-int constructor takes the type directly, while the boolean constructor always selects
 * type 3 and ignores the boolean's value. Types 0 to 4 each call one method with first and second
 * in that order. Type 5 and above, and any negative type, report file progress.
 */
package app.dialer.tasks;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.other.FileProgressHook;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;

public final class MessageTask implements Runnable {

    public final String first;
    public final String second;
    public final int type;

    public MessageTask(String first, String second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public MessageTask(String requestId, String queryId, boolean is) {
        this.type = 3;
        this.first = requestId;
        this.second = queryId;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                SubscriberRepo.get().createSubscriber(first, second);
                break;
            }
            case 1: {
                WebSocketManager.Companion.getManager().updateAllE2EDataForNumberChange(first, second);
                break;
            }
            case 2: {
                WebSocketManager.Companion.getManager().updateMessageTransmissionPending(first, second);
                break;
            }
            case 3: {
                // Type 3 uses second both as a content argument and to look up its MIME type; the
                // other arguments are the fixed values 1, an empty string and (short) 200.
                MessageRepo.get()
                        .updateMessageContent(first, second, 1,
                                "",
                                MimeTypeUtil.getMimeType(second).toString(),
                                (short) 200);
                break;
            }
            case 4: {
                SMSRepo.get().updateQueryIdByRequestId(first, second);
                break;
            }
            default: {
                FileProgressHook.notifyProgress(first, second);
                break;
            }
        }
    }
}
