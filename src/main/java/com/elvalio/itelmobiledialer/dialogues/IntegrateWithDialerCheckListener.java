/*
 * Saves the inverse of a checkbox state under "integratewithdialer", so checking the box stores
 * false and unchecking it stores true.
 */
package com.elvalio.itelmobiledialer.dialogues;

import android.widget.CompoundButton;

import com.solnetro.base.data.preference.PreferenceDataManager;

public final class IntegrateWithDialerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public IntegrateWithDialerCheckListener() {
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceDataManager.quickPut("integratewithdialer", !isChecked);
    }
}
