/*
 * Finishes an end-to-end group-image download using the target file and group id stored at
 * construction. On success it moves the downloaded file to the target's absolute path. It then
 * sends a broadcast limited to this app with the group id under update_group_name_e2e, and queues
 * a background task with that id and code 4. Progress and failure are only logged.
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

public final class GroupImageE2EDownloadListener implements E2EFileDownloadListener {
    public final File targetFile;
    public final String groupId;

    public GroupImageE2EDownloadListener(File file, String groupId) {
        this.targetFile = file;
        this.groupId = groupId;
    }

    @Override
    public final void onDownloadSuccessful(String filePath, String id) {
        Timber.i("image path local %s", filePath);
        Timber.e("image path profile %s", this.targetFile.getPath());
        // The move comes before the broadcast and the queued task.
        E2EFileExchangeInterface.Companion.moveFileToProfileDirectory(filePath, this.targetFile.getAbsolutePath());
        Context context = AppContext.getAccess().getContext();
        Context packageContext = AppContext.getAccess().getContext();
        Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("update_group_name_e2e", this.groupId);
        // Restricting the package keeps the broadcast inside this app.
        intent.setPackage(packageContext.getPackageName());
        context.sendBroadcast(intent);
        // Code 4 goes with this end-to-end path, where the websocket listener passes 3.
        Executor.ex(new CallLogBackgroundTask(this.groupId, 4));
    }

    @Override
    public final void onDownloadProgress(int progress, String id) {
        Timber.i("image download progress %s", progress);
    }

    @Override
    public final void onDownloadFailed(String message, String id) {
        Timber.e("Group Image Download Failed %s", message);
    }
}
