/*
 * Builds a lookup table from each PresenceState ordinal to a case number, from 1 for DoNotDisturb
 * up to 8 for Online, for use by switch statements. Any constant not listed keeps the array's
 * default of 0.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

// Maps each presence state's ordinal to its switch case index
public abstract class PresenceStateSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$PresenceState;

    static {
        // The array is sized to the constant count, so every ordinal is a valid index.
        int[] iArr = new int[PresenceState.values().length];
        try {
            // Catching NoSuchFieldError means a missing constant leaves its slot at 0 instead of
            // failing class initialization.
            iArr[PresenceState.DoNotDisturb.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Busy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Away.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.VoiceMail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Sleep.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Offline.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Invisible.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PresenceState.Online.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$PresenceState = iArr;
    }
}
