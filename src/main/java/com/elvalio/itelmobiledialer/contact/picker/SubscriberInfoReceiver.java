/*
 * Forces a full rebind of the picker fragment's contact adapter when a broadcast carries either
 * the subscriber-info-loaded or the profile-picture-changed extra, so subscriber flags and avatars
 * are read again.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class SubscriberInfoReceiver extends BroadcastReceiver {
	public final ContactPickerFragment viewModel;

	public SubscriberInfoReceiver(ContactPickerFragment viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BaseBundle bundle = intent.getExtras();
		if (bundle != null) {
			// Only the presence of a key matters; its value is never read, and an intent without
			// extras is ignored.
			if (bundle.containsKey("TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL")) {
				viewModel.contactAdapter.notifyDataSetChanged();
			} else if (bundle.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE")) {
				viewModel.contactAdapter.notifyDataSetChanged();
			}
		}
	}
}
