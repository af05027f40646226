package androidx.camera.core.impl;

import android.app.Dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginViewModel;
import com.solnetro.base.data.api.login.PasswordListener;
import com.elvalio.itelmobiledialer.ui2.backup.ChatBackupSettingsActivity;
import com.elvalio.logger.Timber;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * A completion listener made with a target, a kind and two values. Kind 5: the Google sign-out of
 * the chat backup screen (a is the ChatBackupSettingsActivity, c the GoogleSignInClient that
 * signed out, d the progress dialog shown meanwhile) is done: the dialog closes, the account is
 * forgotten and the screen shows the signed-out state. Kind 4: the login with the fetched pin
 * (a is the LoginViewModel, c the user id, d the pin holder) is done: the login screen gets the result.
 * Kind 3: the login with the typed password (a is the LoginViewModel, c the password, d the user
 * name) is done, in the same way.
 */
public final class TaggedCompleteListener implements OnCompleteListener, PasswordListener {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;

    public TaggedCompleteListener(Object target, int kind, Object first, Object second) {
        this.a = target;
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void onComplete(Task task) {
        switch (b) {
            case 5: {
                ChatBackupSettingsActivity activity = (ChatBackupSettingsActivity) a;
                ((Dialog) d).dismiss();
                Timber.d("google sign out done: %s", task.isSuccessful());
                activity.accountEmail = null;
                PreferenceDataManager.setGoogleEmailAddress("");
                activity.driveHelper.signedIn = false;
                // Without a signed-in account the Drive client is null again.
                activity.driveHelper.initService();
                activity.updateView();
                return;
            }
        }
    }

    @Override
    public final void onDone(Exception e, boolean state) {
        switch (b) {
            case 3:
                if (state) {
                    // the login's success stores the user and the typed password (TaskRunnable 14)
                    PreferenceDataManager.setUserName((String) d);
                    ((LoginViewModel) a).setCurrentPhone((String) c);
                }
            case 4:
                ((LoginViewModel) a).getLoginResponse().postValue(state);
                return;
        }
    }
}
