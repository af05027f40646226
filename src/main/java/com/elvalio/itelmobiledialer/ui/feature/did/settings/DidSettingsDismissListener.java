/*
 * Cleans up when a dialog closes, with kind deciding what target is. Kinds 0 and 1 treat target as
 * the DID settings fragment and clear its dialog-open flag; any other kind treats it as
 * NotificationSettingsActivity and stops its tone player. A target of the wrong type for its kind
 * fails with a ClassCastException.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity;

public final class DidSettingsDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DidSettingsDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        switch (kind) {
            case 0 -> ((DIDNumberSettingsFragment) obj).setDialogOpen(false);
            case 1 -> ((DIDNumberSettingsFragment) obj).setDialogOpen(false);
            default -> {
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) obj;
                MediaPlayer mediaPlayer = notificationSettingsActivity.mediaPlayer;
                if (mediaPlayer != null) {
                    // Stop ends playback and reset returns the player to its idle state, so it
                    // must be prepared again before the next tone.
                    mediaPlayer.stop();
                    notificationSettingsActivity.mediaPlayer.reset();
                }
            }
        }

    }
}
