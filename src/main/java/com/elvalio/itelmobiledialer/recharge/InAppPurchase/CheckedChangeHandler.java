/*
 * Mode 0 mirrors the agreement checkbox onto the buy button's enabled state. Mode 1 opens a
 * ChangeVoiceMailDialog built from the fragment's strings. Its buttons get
 * VoiceMailDialogClickListener instances that carry the new checked value, with code 0 for
 * positive and 1 for negative. Other modes do nothing.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.widget.CompoundButton;

import dialogs.ChangeVoiceMailDialog;
import app.res.StringRes;

import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsFragment;
import com.elvalio.itelmobiledialer.ui.fragment.settings.VoiceMailDialogClickListener;

/**
 * Shared checked-change listener. mode fixes the target's type: 0 the purchase activity, 1 the
 * settings fragment. A mismatch fails the cast. (The Chip branch of the first commit is in
 * CheckedChangeHandlerLibraryInternals.)
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final Object target;

	public CheckedChangeHandler(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (mode) {
			case 0:
				GoogleInAppPurchaseActivity activity = (GoogleInAppPurchaseActivity) this.target;
				// The buy button starts disabled in the activity's onCreate, so buying is possible
				// only while this box is ticked.
				activity.binding.buyButton.setEnabled(isChecked);

				return;
			case 1:

				SettingsFragment community = (SettingsFragment) this.target;
				ChangeVoiceMailDialog dialog = new ChangeVoiceMailDialog(community.getActivity(), community.getString(StringRes.change), community.getString(StringRes.change_voice_mail), community.getString(StringRes.ok), community.getString(StringRes.cancel));

				// Both listeners receive the same checked value and dialog; only the final code
				// differs between them.
				VoiceMailDialogClickListener yesListener = new VoiceMailDialogClickListener(community, isChecked, dialog, 0);
				dialog.getPositiveButton().setOnClickListener(yesListener);

				VoiceMailDialogClickListener cancelListener = new VoiceMailDialogClickListener(community, isChecked, dialog, 1);
				dialog.getNegativeButton().setOnClickListener(cancelListener);
				dialog.show();

				return;

		}
	}
}
