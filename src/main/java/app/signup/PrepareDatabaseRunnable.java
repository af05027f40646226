/*
 * Two-stage first-run step for PrepareDatabaseActivity. Mode 0 loads all call logs through
 * CallLogRepo on the calling thread, then passes a mode-1 instance to Gui.run. Any other mode
 * opens BackupInFirstRunActivity and finishes the preparation activity.
 */
package app.signup;

import android.content.Intent;

import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.elvalio.itelmobiledialer.signup.PrepareDatabaseActivity;
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunActivity;

public final class PrepareDatabaseRunnable implements Runnable {

    public final int mode;
    public final PrepareDatabaseActivity activity;

    public PrepareDatabaseRunnable(PrepareDatabaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrepareDatabaseActivity activity = this.activity;
        switch (mode) {
            case 0 : {
                final CallLogRepo repo = CallLogRepo.get();
                // The returned list is not kept; the navigation step is queued only after this
                // load returns.
                repo.getAll();
                Gui gui = Gui.get();
                gui.run(new PrepareDatabaseRunnable(activity, 1));
                break;
            }
            default : {
                activity.getClass();
                Intent intent = new Intent(activity, BackupInFirstRunActivity.class);
                // With CLEAR_TOP, if a BackupInFirstRunActivity is already in the task, the
                // activities above it are removed instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IS_BACK_UP_RESTORED",false);
                activity.startActivity(intent);
                // Finishing removes the preparation screen, so pressing Back does not return to
                // it.
                activity.finish();
            }
        }

    }
}
