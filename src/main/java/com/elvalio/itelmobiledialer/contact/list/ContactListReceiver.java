/*
 * Broadcast receiver tied to one contact list fragment. It redraws the fragment's whole adapter
 * when an intent's extras carry either of two signal keys.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

public final class ContactListReceiver extends BroadcastReceiver {
	public final ContactListFragment fragment;

	public ContactListReceiver(ContactListFragment f) {
		super();
		fragment = f;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		BaseBundle bundle = intent.getExtras();

		// Intents without extras, or with neither key, are ignored; only the key's presence
		// matters, not its value.
		if (bundle != null) {
			if (bundle.containsKey("TYPE_SUBSCRIBER_INFO_LOADED_SIGNAL")) {
				ContactListFragment contactListFragment = fragment;
				contactListFragment.adapter.notifyDataSetChanged();
			} else if (bundle.containsKey("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE")) {
				ContactListFragment contactListFragment = fragment;
				contactListFragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
