/*
 * Binds a settings layout whose 32 view slots are located once, in the constructor, through
 * ViewDataBinding.mapBindings and the static viewIdToIndex table. It observes no data and accepts
 * a single variable id, so executeBindings only clears dirtyFlags, and those flags exist to drive
 * hasPendingBindings. The constructor binds the included app bar at slot 1, clears the root's tag
 * and calls invalidateAll, so a rebind is queued right after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.google.android.material.button.MaterialButton;

public final class GoogleDriveBackupBinding extends BaseBinding {
    /**
     * Maps each layout view id to its slot in the mapBindings array, 2 through 31; slots 0 and 1
     * are not listed here.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starts at -1 (every bit set), so hasPendingBindings is true even before invalidateAll runs;
     * 0 means nothing is pending.
     */
    public long dirtyFlags = -1L;


    public GoogleDriveBackupBinding(View view) {
        super(null, view, 0);
        // Length 32 covers slots 0 through 31; a view that mapBindings cannot find leaves its slot
        // null.
        Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 32, null, viewIdToIndex);
        TextView allBackedUp = (TextView) mapBindings[21];
        TextView backupDownload = (TextView) mapBindings[30];
        ImageButton btnLogout = (ImageButton) mapBindings[12];
        LinearLayout checkIngPreviousBack = (LinearLayout) mapBindings[22];
        LinearLayout checkingGoogleDriveConnection = (LinearLayout) mapBindings[23];
        ImageView ivGoogleDriveLogo = (ImageView) mapBindings[9];
        ImageView ivLastBackup = (ImageView) mapBindings[14];
        ImageView ivLastBackupLocal = (ImageView) mapBindings[28];
        LinearLayout llAutoBackUp = (LinearLayout) mapBindings[25];
        LinearLayout llChatBackup = (LinearLayout) mapBindings[17];
        LinearLayout llChatBackup1 = (LinearLayout) mapBindings[24];
        LinearLayout llGoogleDriveInfo = (LinearLayout) mapBindings[10];
        ProgressBar progressBar = (ProgressBar) mapBindings[20];
        LinearLayout rlBackupError = (LinearLayout) mapBindings[4];
        LinearLayout rlBackupInfo = (LinearLayout) mapBindings[6];
        LinearLayout rlBackupNow = (LinearLayout) mapBindings[18];
        RelativeLayout rlGoogleDriveBackupAccountView = (RelativeLayout) mapBindings[8];
        RelativeLayout rlLastBackup = (RelativeLayout) mapBindings[13];
        RelativeLayout rlLastBackupLocal = (RelativeLayout) mapBindings[27];
        ScrollView scrollView = (ScrollView) mapBindings[3];
        SwitchCompat switchUploadInDrive = (SwitchCompat) mapBindings[2];
        MaterialButton takeBackupHourly = (MaterialButton) mapBindings[31];
        TextView tvAutoBackUpOption = (TextView) mapBindings[26];
        TextView tvBackupErrorText = (TextView) mapBindings[5];
        TextView tvBackupInfoText = (TextView) mapBindings[7];
        TextView tvBackupNow = (TextView) mapBindings[19];
        TextView tvBackupSize = (TextView) mapBindings[16];
        TextView tvGoogleDriveEmail = (TextView) mapBindings[11];
        TextView tvLastBackupdate = (TextView) mapBindings[15];
        TextView tvLastBackupdateLocal = (TextView) mapBindings[29];
        // Slot 1 may be null, so the app bar include is bound only when it is present.
        Object obj = mapBindings[1];
        if (obj != null) {
            AppBarLayoutBinding.bind((View) obj);
        }
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewIdToIndex.put(ViewIds.switchUploadInDrive, 2);
        viewIdToIndex.put(ViewIds.scrollView, 3);
        viewIdToIndex.put(ViewIds.rl_backup_error, 4);
        viewIdToIndex.put(ViewIds.tv_backup_error_text, 5);
        viewIdToIndex.put(ViewIds.rl_backup_info, 6);
        viewIdToIndex.put(ViewIds.tv_backup_info_text, 7);
        viewIdToIndex.put(ViewIds.rl_google_drive_backup_account_view, 8);
        viewIdToIndex.put(ViewIds.iv_google_drive_logo, 9);
        viewIdToIndex.put(ViewIds.ll_google_drive_info, 10);
        viewIdToIndex.put(ViewIds.tv_google_drive_email, 11);
        viewIdToIndex.put(ViewIds.btnLogout, 12);
        viewIdToIndex.put(ViewIds.rl_last_backup, 13);
        viewIdToIndex.put(ViewIds.iv_last_backup, 14);
        viewIdToIndex.put(ViewIds.tv_last_backupdate, 15);
        viewIdToIndex.put(ViewIds.tv_backup_size, 16);
        viewIdToIndex.put(ViewIds.llChatBackup, 17);
        viewIdToIndex.put(ViewIds.rl_backup_now, 18);
        viewIdToIndex.put(ViewIds.tv_backup_now, 19);
        viewIdToIndex.put(ViewIds.progress_bar, 20);
        viewIdToIndex.put(ViewIds.allBackedUp, 21);
        viewIdToIndex.put(ViewIds.checkIngPreviousBack, 22);
        viewIdToIndex.put(ViewIds.checkingGoogleDriveConnection, 23);
        viewIdToIndex.put(ViewIds.llChatBackup1, 24);
        viewIdToIndex.put(ViewIds.ll_auto_back_up, 25);
        viewIdToIndex.put(ViewIds.tvAutoBackUpOption, 26);
        viewIdToIndex.put(ViewIds.rl_last_backup_local, 27);
        viewIdToIndex.put(ViewIds.iv_last_backup_local, 28);
        viewIdToIndex.put(ViewIds.tv_last_backupdate_local, 29);
        viewIdToIndex.put(ViewIds.backupDownload, 30);
        viewIdToIndex.put(ViewIds.takeBackupHourly, 31);
    }

    @Override
    public final void executeBindings() {
        // Nothing is pushed into views here; resetting dirtyFlags under the same lock that
        // invalidateAll uses is what turns hasPendingBindings false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean z = true;
        // Only variable id 28 belongs to this layout, and false tells the caller the id was not
        // handled. For id 28 the value is unboxed as a Boolean, so a null or non-Boolean argument
        // throws.
        if (28 != variableId) {
            return false;
        }
        ((Boolean) obj).booleanValue();
        return z;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since any nonzero value marks the binding pending and
            // executeBindings ignores which bits are set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With zero observed fields passed to the superclass there is no field change to react to,
        // so this always reports that no rebind is needed.
        return false;
    }
}
