/*
 * Delivers task messages on the handler's thread: code 1 finishes the task with its single result
 * value, and code 2 passes the progress values to onProgressUpdate.
 */
package app.asynctask;

import android.os.Handler;
import android.os.Message;

public final class InternalHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1: // result
                BackgroundTask.finish(result.task, result.values[0]);
                return;
            case 2: // progress
                result.task.onProgressUpdate(result.values);
                return;
            default:
        }
    }
}
