/*
 * Four change-number screen states, in declaration order; getEntries returns one shared list built
 * once from values() at class load.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_change_number;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayLayoutPage {

    INSTRUCTION,
    NUMBER_INPUT,
    OTP_VERIFICATION,
    CHANGE_ON_PROGRESS;

    private static final EnumEntries<DisplayLayoutPage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DisplayLayoutPage> getEntries() {
        return $ENTRIES;
    }

}
