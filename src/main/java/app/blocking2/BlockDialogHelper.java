/*
 * Shows a dialog asking the user to confirm blocking or unblocking a user. The yes button's
 * handler is given this helper, the activity and the phone number, so any follow-up work happens
 * there.
 */
package app.blocking2;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog.Builder;

import app.dialer.ui.DialogClickHandler;
import app.res.StringRes;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DialogClickListener;
import androidx.appcompat.app.AlertDialog;

public final class BlockDialogHelper {

    public static final BlockDialogHelper INSTANCE = new BlockDialogHelper();

    public final void showBlockConfirmation(Activity activity, final String phoneNumber) {
        // The title, message and button labels are read from the activity, so they follow that
        // activity's resources.
        AlertDialog.Builder builder = DialogFactory.getDialogBuilder(activity);
        CharSequence string = activity.getString(StringRes.confirm);
        builder.setTitle(string);
        builder.setMessage(activity.getString(StringRes.are_you_sure_to_block_unblock_this_user));
        builder.setPositiveButton(activity.getString(StringRes.yes), new DialogClickHandler(this, activity, phoneNumber));
        builder.setNegativeButton(activity.getString(StringRes.neverMind), new DialogClickListener(29));
        builder.create().show();
    }
}
