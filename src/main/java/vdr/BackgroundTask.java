/*
 * Runs one of several unrelated jobs, chosen by the taskType given at construction. Each case
 * casts target to the type it expects, so pairing a code with the wrong object throws
 * ClassCastException when run. Case 1 resets a block-list state and sends a request packet. Case 3
 * starts a dialog task and schedules another run. Case 7 cancels a future, case 8 clears two
 * references, and codes not listed clean storage.
 */
package vdr;

import app.backup.BackupState;
import holder.ObserverHolder;
import sheet.BottomSheetState;
import splitcompat.SplitCompatManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import androidx.camera.camera2.internal.ChatRetryAlarm;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.google.common.util.concurrent.ListenableFuture;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object target;

    public BackgroundTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        Object source = target;
        switch(this.taskType) {
            // Cases 0, 2, 4, 5, 6, 9 and 10, copies of library internals, are in BackgroundTaskLibraryInternals.java.
            case 1:
                BackupState backupState = (BackupState)source;
                // The whole step is under one catch, so a failure in either building the state or
                // sending is logged rather than thrown out of run.
                try {
                    Timber.v("sendBlockListRequest");
                    // A fresh, unposted state with empty collections replaces any earlier one
                    // before the request goes out.
                    BottomSheetState blockListState = new BottomSheetState();
                    blockListState.posted = false;
                    blockListState.state = 0;
                    blockListState.entries = new TreeSet<>();
                    blockListState.data = new HashSet<>();
                    backupState.blockList = blockListState;
                    // the block-list request (43), a bare header, goes to the switch as the block packets do
                    DatagramPacket request = new DatagramPacket(new byte[] {0, 43, 0, 0}, 4,
                            DialerService.sipProvider.serverAddress);
                    DialerService.sipProvider.sendPacket(request);
                }
                catch(Exception e) {
                    Timber.e(e);
                }

                return;
            case 3:
                ChatRetryAlarm monitor = (ChatRetryAlarm)source;
                Context context = (Context)monitor.a;
                com.elvalio.itelmobiledialer.dialogues.BackgroundTask dialogTask = new com.elvalio.itelmobiledialer.dialogues.BackgroundTask(2);
                dialogTask.payload = context;
                // The dialog task runs on the shared thread pool, concurrently with this thread.
                dialogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                // The handler and the runnable to repost come from the instance that
                // ChatRetryAlarm.i returns for the context, not from the original monitor.
                monitor = ChatRetryAlarm.i((Context)monitor.a);
                Handler handler = (Handler)monitor.e_2;
                BackgroundTask nextRun = (BackgroundTask)monitor.f;
                // A counter value of 1 gives 10000 ms and any other value gives 60000 ms.
                long delay = ((AtomicInteger)monitor.d_3).get() == 1 ? 10000 : 60000;
                handler.postDelayed(nextRun, delay);
                return;
            case 7:
                ((ListenableFuture)source).cancel(true);
                return;
            case 8:
                ObserverHolder observerHolder = (ObserverHolder)source;
                observerHolder.current = null;
                observerHolder.pending = null;
                return;
            default:
                try {
                    ((SplitCompatManager)source).storage.cleanup();
                }
                catch(Exception e) {
                    // Cleanup failures are logged and swallowed.
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                }

                return;
        }
    }
}
