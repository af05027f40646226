/*
 * Enumerates six optional button kinds, each holding an int resource id from StringRes that
 * optionName() returns; getEntries hands out a Kotlin EnumEntries list built once in the static
 * block from values().
 */
package com.solnetro.base.callrtc.compose.ui.component;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import app.res.StringRes;

public enum OptionalButton {
    BTN_CALL_SWITCH(StringRes.call_switch),
    BTN_CALL_MERGE(StringRes.call_merge),
    BTN_CALL_RECORD(StringRes.call_record),
    BTN_CALL_HOLD(StringRes.call_hold),
    BTN_CALL_TRANSFER(StringRes.call_transfer),
    BTN_CALL_DIALPAD(StringRes.dialPad);

    private final int optionName;

    private static final EnumEntries $ENTRIES;

    OptionalButton(int optionName) {
        this.optionName = optionName;
    }

    public int optionName() {
        return optionName;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
