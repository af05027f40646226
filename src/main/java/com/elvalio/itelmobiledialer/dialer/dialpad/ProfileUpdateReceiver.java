/*
 * Makes the dialpad contact list rebind its rows when a broadcast's extras contain either the
 * subscriber-info-loaded key or the profile-picture-changed key. Only the key's presence counts,
 * not its value.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class ProfileUpdateReceiver extends BroadcastReceiver {

    public final DialpadFragment fragment;

    public ProfileUpdateReceiver(DialpadFragment dialpadFragment) {
        this.fragment = dialpadFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();

        if (extras != null && (extras.containsKey("TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL") || extras.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE"))) {
            // Rebinding recomputes each row's photo path from ProfilePictureDataProvider.
            this.fragment.getAdapter().notifyDataSetChanged();
        }
    }

}
