/*
 * Base screen for logged-in dialer activities. On create it closes itself if the stored user name
 * or password is empty and listens for the exit broadcast. It fetches pending messages only if the
 * dialer was not already marked running, then marks it running. Each resume hands an update check
 * to Executor.ex. If an update exists and no update dialog is flagged, the check posts the
 * optional dialog through Gui.get().run. Static helpers reached from the dialog buttons open the
 * store, dismiss the dialog and clear isShowingUpdateDialog.
 */
package com.elvalio.itelmobiledialer.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.solnetro.base.apputil.dialog.DialogFactory;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Util;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;

import java.util.Locale;
import java.util.Timer;

import app.databinding.UpdateDialogBinding;
import app.helper.DialerUtils;
import app.res.LayoutRes;
import app.res.StringRes;

@SuppressLint("Registered")
public abstract class BaseDialerActivity extends BaseWithoutCredentialActivity
{
    /**
     * Holds the update dialog built most recently; the static helpers dismiss this one.
     */
    private AlertDialog updateVersionDialog = null;
    private Timer backPressTimer = null;
    /**
     * Set to true when an update dialog is built and cleared by the store and don't-ask-again
     * helpers. The update check reads it so repeated resumes do not stack dialogs.
     */
    private boolean isShowingUpdateDialog=false;

    public static boolean conferenceRunning = false;
    public static String roomid = "";
    private static final String TAG = "BaseActivity";
    public AbsCallEventHook callEventHook = null;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new ExitReceiver(this);

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        // finish() only requests closing, so the rest of onCreate still runs, including the
        // receiver registration that onDestroy later undoes.
        if(PreferenceDataManager.getUserName().length()==0 || PreferenceDataManager.getUserPassword().length()==0){
            finish();
        }
        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.exitintent");
        registerBroadcastReceiver(receiver, filter);
        // Checked before setDialerRunning(true) below, so pending messages are fetched only when
        // the dialer goes from not running to running.
        if (!PreferenceDataManager.isDialerRunning())
        {
            ImMessageSender.getInstance().fetchPendingMessages();
        }
        PreferenceDataManager.setDialerRunning(true);
        Timber.e("BaseActivity onCreate--");
	}

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreate.
        unregisterReceiver(receiver);
        // Dismissed while the window still exists, before super.onDestroy.
        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
            updateVersionDialog.dismiss();
        }
        // Cancelling stops a pending reset task from running against a destroyed activity.
        if (backPressTimer != null) {
            backPressTimer.cancel();
            backPressTimer = null;
        }
        hideKeyboard(this);
        super.onDestroy();
        Timber.i("onDestroy");
    }


    /**
     * Opens this package's store listing, then dismisses the dialog. updateVersionDialog must be
     * non-null, which holds once any update dialog has been built.
     */
    public static void openStoreAndDismiss(BaseDialerActivity baseDialerActivity) {
        DialerUtils.openPlayStore(baseDialerActivity, baseDialerActivity.getPackageName());
        baseDialerActivity.updateVersionDialog.dismiss();
        baseDialerActivity.isShowingUpdateDialog=false;
    }

    /**
     * Opens the store but leaves the dialog up. The mandatory dialog uses this path, and that
     * dialog cannot be cancelled.
     */
    public static void openStoreWithoutDismiss(BaseDialerActivity baseDialerActivity) {
        DialerUtils.openPlayStore(baseDialerActivity, baseDialerActivity.getPackageName());
        baseDialerActivity.isShowingUpdateDialog=false;
    }


    /**
     * Any exception from the check or the post is swallowed, so a failing check just shows
     * nothing.
     */
    public static void checkAndShowUpdateDialog(BaseDialerActivity baseDialerActivity) {
        try {
            if (DialerUtils.isUpdateAvailable() && !baseDialerActivity.isShowingUpdateDialog) {
                Gui.get().run(new ActivityTaskRunnable(baseDialerActivity, 1));
            }
        }
        catch (Exception error) {}
    }

    /**
     * Runs on every resume and returns before the check itself has run.
     */
    public void checkForUpdateAndShowDialog() {
        Timber.i("checkForUpdateAndShowDialog ++");
        Executor.ex(new ActivityTaskRunnable(this, 0));
        Timber.i("checkForUpdateAndShowDialog --");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.e("BaseActivity onPause--");
    }

    @Override
    public void onResume() {
        super.onResume();
        checkForUpdateAndShowDialog();
        Timber.e("BaseActivity onResume--");
    }


    /**
     * Mandatory variant. It replaces any open update dialog and fills in the update reason. Only
     * dontUpdateButton is wired, and it opens the store while the non-cancelable dialog stays up.
     */
    public void showMandatoryDialog() {
        Timber.d("showMandatoryDialog ++");
        isShowingUpdateDialog = true;
        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
            updateVersionDialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(this);
        UpdateDialogBinding dialogBinding = (UpdateDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), LayoutRes.dialogue_update_dialer_mandatory, null, false);
        dialogBuilder.setView(dialogBinding.getRoot());
        updateVersionDialog = dialogBuilder.create();

        // The string resource is a format pattern that takes the update reason.
        String title = String.format(Locale.getDefault(), getString(StringRes.a_new_mandatory_update_is_available), Util.getMandatoryUpdateReason());
        dialogBinding.titleText.setText(title);
        dialogBinding.titleText.setGravity(Gravity.CENTER);
        DialogClickHandler dialogClickHandler = new DialogClickHandler(this, 0);
        dialogBinding.dontUpdateButton.setOnClickListener(dialogClickHandler);

        updateVersionDialog.setCancelable(false);
        updateVersionDialog.show();
        Timber.d("showMandatoryDialog --");
    }


    /**
     * Optional variant. It shows the update button and the don't-ask-again box. dontUpdateButton
     * opens the store and dismisses, and updateButton goes to a kind-0 TaggedClickListener.
     */
    public void showUpdateDialog() {
        Timber.d("showUpdateDialog ++");
        isShowingUpdateDialog = true;
        // Unlike the mandatory dialog, an open dialog is kept rather than replaced, and the flag
        // stays true.
        if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder dialogBuilder = DialogFactory.getDialogBuilder(this);
        UpdateDialogBinding dialogBinding = (UpdateDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), LayoutRes.dialogue_update_dialer_mandatory, null, false);
        dialogBuilder.setView(dialogBinding.getRoot());

        updateVersionDialog = dialogBuilder.create();

        dialogBinding.updateButton.setVisibility(View.VISIBLE);
        dialogBinding.dontAskAgainCheckBox.setVisibility(View.VISIBLE);

        dialogBinding.messageText.setText(StringRes.update_available);

        String title = String.format(Locale.getDefault(), getString(StringRes.a_new_update_available), Util.getMandatoryUpdateReason());
        dialogBinding.titleText.setText(title);

        DialogClickHandler dialogClickHandler = new DialogClickHandler(this, 1);
        dialogBinding.dontUpdateButton.setOnClickListener(dialogClickHandler);
        dialogBinding.updateButton.setOnClickListener(new TaggedClickListener(0, this, dialogBinding));

        updateVersionDialog.setCancelable(false);
        updateVersionDialog.show();
        Timber.d("showUpdateDialog --");
    }

    /**
     * A second back press within two seconds closes the screen; the first only asks for it and
     * starts the timer whose task (DelayedActionTask kind 0) clears pressedBackOnce.
     */
    public void pressBackAgainToExit() {
        if (pressedBackOnce) {
            finish();
            return;
        }
        pressedBackOnce = true;
        toastShort(StringRes.pressBackAgain);
        // One daemon timer is reused across presses, so it does not keep the process alive;
        // onDestroy cancels it.
        if (backPressTimer == null) {
            backPressTimer = new Timer(true);
        }
        // For example, presses at 0 s and 1.5 s finish the screen. Presses at 0 s and 2.5 s only
        // ask again, because the task cleared the flag at 2 s.
        backPressTimer.schedule(new DelayedActionTask(this, 0), 2000);
    }

    /**
     * Dismisses the dialog and stores shownewversion as the inverse of the checkbox: checked
     * stores false and unchecked stores true.
     */
    public static void handleDontAskAgain(BaseDialerActivity baseDialerActivity, UpdateDialogBinding dialogBinding) {
        baseDialerActivity.updateVersionDialog.dismiss();
        baseDialerActivity.isShowingUpdateDialog = false;
        if (dialogBinding.dontAskAgainCheckBox.isChecked()) {
            PreferenceDataManager.quickPut("shownewversion", false);
        } else PreferenceDataManager.quickPut("shownewversion", true);
    }
}
