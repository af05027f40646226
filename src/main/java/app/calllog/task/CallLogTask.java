/*
 * Runs one call-log database operation picked by kind: 0 deletes, 1 updates, and any other value
 * saves the given CallLog, handing the listener to the matching static CallLog method.
 */
package app.calllog.task;

import com.solnetro.base.data.db.UriNotifyEventListener;
import com.solnetro.base.data.db.entities.callLog.CallLog;

public final class CallLogTask implements Runnable {

    public final int kind;
    public final CallLog callLog;
    public final UriNotifyEventListener listener;

    public CallLogTask(CallLog callLog, UriNotifyEventListener listener, int kind) {
        this.kind = kind;
        this.callLog = callLog;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 : {
                CallLog.deleteCallLog(callLog, listener);
                break;
            }
            case 1 : {
                CallLog.updateCallLog(callLog, listener);
                break;
            }
            // Any kind other than 0 or 1, such as 2 or -1, lands here, so an unexpected value
            // saves the record instead of failing.
            default : {
                CallLog.saveCallLog(callLog, listener);
                break;
            }
        }
    }

}
