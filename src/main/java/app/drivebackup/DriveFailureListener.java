/*
 * Reacts to a failed Google Play services Task by switching auto backup off on the stored
 * dispatcher.
 */
package app.drivebackup;

import com.google.android.gms.tasks.OnFailureListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher;

public final class DriveFailureListener implements OnFailureListener {
    public final CallbackDispatcher callback;
    public final int mode;

    public DriveFailureListener(CallbackDispatcher pCallback, int pMode) {
        mode = pMode;
        callback = pCallback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Every mode, including values with no case, ends in setAutoBackup(false); the mode only
        // picks which branch runs.
        switch (mode) {
            case 0:
                callback.setAutoBackup(false);
                return;
            case 1:
                callback.setAutoBackup(false);
                return;
            default:
                callback.setAutoBackup(false);
        }
    }
}
