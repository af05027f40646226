/*
 * Builds a lookup from each DialogType constant's ordinal to a fixed case number from 1 to 18. A
 * switch over DialogType can then dispatch on these stable numbers rather than on raw ordinals.
 * The table is filled once in the static initializer and only read after that.
 */
package com.elvalio.itelmobiledialer.dialogues;

import com.elvalio.itelmobiledialer.types.DialogType;

public abstract class DialogTypeOrdinalMap {
    /**
     * Indexed by DialogType ordinal. A value of 0 means the constant has no case here, so a switch
     * using this table falls through to its default branch.
     */
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$types$DialogType;
    static {
        // Sized from values().length so every ordinal is a valid index. For example, if BUSY had
        // ordinal 4, slot 4 would receive 1 and a lookup of BUSY would yield 1.
        int[] resourceMap = new int[DialogType.values().length];
        // Each assignment is wrapped on its own. If a constant is missing from the DialogType
        // present at run time, NoSuchFieldError is thrown for that line only: its slot stays 0 and
        // the remaining entries are still filled.
        try {
            resourceMap[DialogType.BUSY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            resourceMap[DialogType.TEMPORARILY_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            resourceMap[DialogType.INCOMPLETE_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            resourceMap[DialogType.TIME_OUT.ordinal()] = 4;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            resourceMap[DialogType.FORBIDDEN.ordinal()] = 5;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            resourceMap[DialogType.NO_INTERNET.ordinal()] = 6;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            resourceMap[DialogType.NO_GPS.ordinal()] = 7;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            resourceMap[DialogType.CALL_LIMIT_EXCEED.ordinal()] = 8;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            resourceMap[DialogType.ERROR_REASON.ordinal()] = 9;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            resourceMap[DialogType.INVALID_NUMBER.ordinal()] = 10;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            resourceMap[DialogType.INSUFFICIENT_BALANCE.ordinal()] = 11;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            resourceMap[DialogType.SERVICE_UNAVAILABLE.ordinal()] = 12;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            resourceMap[DialogType.DESTINATION_NOT_ALLOWED.ordinal()] = 13;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            resourceMap[DialogType.REGISTRATION_NOT_ALLOWED.ordinal()] = 14;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            resourceMap[DialogType.REGISTRATION_FAILED.ordinal()] = 15;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            resourceMap[DialogType.RATE_APP.ordinal()] = 16;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            resourceMap[DialogType.AppUsagesRestricted.ordinal()] = 17;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            resourceMap[DialogType.COMMON.ordinal()] = 18;
        } catch (NoSuchFieldError unused16) {
        }
        $SwitchMap$com$elvalio$itelmobiledialer$types$DialogType = resourceMap;
    }
}
