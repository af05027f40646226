/*
 * Chains Drive backup steps from Task callbacks. When a task completes, its result is taken as the
 * backup file ID and the helper is read from the handler. A DriveTask in mode 2 is then queued on
 * that helper's single-thread executor. Its completion goes to a TaggedCompleteListener that
 * carries the ID and the dispatcher, and any failure turns auto backup off through
 * DriveFailureListener. On success, the second element of a Pair is handed as a file ID to a
 * CallbackTask run by Executor.ex.
 */
package app.drivebackup;

import androidx.camera.core.impl.TaggedCompleteListener;
import app.dispatch2.CallbackTask;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;

public final class DriveBackupListener implements OnSuccessListener, OnCompleteListener {

    public final CallbackDispatcher accountActivity;
    public final ProfileInfoMultiHandler profileActivity;

    public DriveBackupListener(ProfileInfoMultiHandler multiHandler, CallbackDispatcher dispatcher) {
        profileActivity = multiHandler;
        accountActivity = dispatcher;
    }

    @Override
    public void onComplete(Task task) {
        ProfileInfoMultiHandler multiHandler = profileActivity;
        // Task.getResult throws when the task failed or was cancelled, so onComplete must only see
        // a successful task whose result is a String or null.
        String newBackupFileId = (String) task.getResult();
        DriveServiceHelper driveHelper = (DriveServiceHelper) multiHandler.getTarget();
        // Mode 2 falls into DriveTask's default branch, which reads the backup file's metadata as
        // a DriveFileInfo.
        com.google.android.gms.tasks.Task task2 = Tasks.call(driveHelper.executor, new DriveTask(driveHelper,2));
        TaggedCompleteListener task3 = new TaggedCompleteListener(multiHandler, 12, newBackupFileId, accountActivity);
        OnCompleteListener listener = task3;
        Task task4 = task2.addOnCompleteListener(listener);
        CallbackDispatcher dispatcher = accountActivity;
        // task4 is the same task as task2, so this failure listener fires when the DriveTask
        // itself throws.
        task4.addOnFailureListener(new DriveFailureListener(dispatcher, 2));
    }

    @Override
    public void onSuccess(Object obj) {
        // The second field of the pair is read as the file ID.
        androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
        ProfileInfoMultiHandler multiHandler = profileActivity;
        String fileID = (String) pair.second;
        Executor.ex(new CallbackTask(multiHandler, accountActivity, fileID));

    }
}
