/*
 * Finishes a websocket group-image download. On success, the downloaded file is moved to the
 * target file given at construction. Then a broadcast limited to this app's package carries the
 * group id, and a background task is queued with that id and code 3. Progress and failure are only
 * logged.
 */
package app.messaging.image;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileDownloadListener;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface;
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogBackgroundTask;
import com.elvalio.logger.Timber;

import java.io.File;

public final class GroupImageDownloadListener implements E2EFileDownloadListener {
    public final File targetFile;

    public GroupImageDownloadListener(File file) {
        this.targetFile = file;
    }

    @Override
    public final void onDownloadSuccessful(String filePath, String groupId) {
        // The move uses the target's absolute path and runs before the broadcast and the task are
        // started.
        E2EFileExchangeInterface.Companion.moveFileToProfileDirectory(filePath, this.targetFile.getAbsolutePath());
        Context context = AppContext.getAccess().getContext();
        Context packageContext = AppContext.getAccess().getContext();
        // The group id reported by the download goes under the update_group_name extra; the
        // end-to-end listener uses update_group_name_e2e instead.
        Intent intent = com.google.android.gms.internal.mlkit_vision_face.a_2.intentWithExtra("com.elvalio.itelmobiledialer.messageintent",
                "update_group_name", groupId);
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(packageContext.getPackageName());
        context.sendBroadcast(intent);
        // Code 3 goes with this websocket path; the end-to-end listener passes 4 for the same kind
        // of task.
        Executor.ex(new CallLogBackgroundTask(groupId, 3));
    }

    @Override
    public final void onDownloadProgress(int progress, String id) {
        Timber.i("downloading group image %s", progress);
    }

    @Override
    public final void onDownloadFailed(String message, String id) {
        Timber.e("Group Image Download Failed: %s", message);
    }
}
