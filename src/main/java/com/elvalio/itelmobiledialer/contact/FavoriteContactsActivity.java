/*
 * Shows favorite contacts. On creation it sets a layout and a toolbar titled from the favorites
 * string, then adds one contact list fragment filtered to the FAVORITE type into the layout's
 * holder view. The add handler opens the contact picker, and the toolbar's home item closes the
 * activity.
 */
package com.elvalio.itelmobiledialer.contact;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import handlers.OnFailureHandler;

public class FavoriteContactsActivity extends BaseDialerActivity {
	public static final int defaultFlags;

	public void add(View view) {
		// Opens the picker over ALL contact types; what the numeric and boolean arguments mean is
		// decided inside the picker.
		ContactPickerActivity.startPicker(
				this,
				ContactType.ALL,
				null,
				100,
				false,
				false,
				new OnFailureHandler(29)
		);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.activity_blocked_contact);
		ChatUtils.setupToolbar(this, getString(StringRes.favorites), true);

		ContactListFragment fragment = ContactListFragment.newInstance(ContactType.FAVORITE);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The fragment goes into the holder view of the reused blocked-contact layout, with no
		// tag, so it cannot be found later by tag.
		fragmentTransaction.add(ViewIds.blockedContactHolder, fragment, null);
		fragmentTransaction.commit();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item finishes the activity; returning false for every item leaves the
		// selection unconsumed, so other handlers can still act on it.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return false;
	}

	static {
		defaultFlags = 0;
	}
}
