/*
 * The first commit's branch of CheckedChangeHandler that is a copy of the Material Components
 * library's private internals (Chip's own checked-change listener, which updates the chip group's
 * MaterialCheckable manager), moved here unchanged. It can't compile: it reads Chip's private
 * members (j, the group; i, the chip's listener) and the library's internal group manager under
 * shrunk names (com.google.android.material.internal.g_2, a_2), which the served library doesn't
 * open. Nothing of the app constructs this kind. The build leaves this file out.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.widget.CompoundButton;

import app.util4.TaggedHolder;

import com.google.android.material.chip.Chip;

public final class CheckedChangeHandlerLibraryInternals implements CompoundButton.OnCheckedChangeListener {
	public final int mode;
	public final Object target;

	public CheckedChangeHandlerLibraryInternals(Object target, int mode) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (mode) {
			default:
				Chip chip = (Chip) this.target;
				com.google.android.material.internal.g_2 group = chip.j;
				// When the chip is in a group, the group's manager is updated, and notified only
				// if the selection actually changed.
				if (group != null) {
					TaggedHolder holder = (TaggedHolder) group;
					com.google.android.material.internal.a_2 manager = (com.google.android.material.internal.a_2) holder.value;
					boolean selectionChanged = isChecked ? manager.a(chip) : manager.e(chip, manager.e);
					if (selectionChanged) {
						manager.d();
					}
				}

				// The chip's own listener gets the event after the group bookkeeping.
				CompoundButton.OnCheckedChangeListener listener = chip.i;
				if (listener != null) {
					listener.onCheckedChanged(buttonView, isChecked);
				}
		}
	}
}
