/*
 * Static table that maps each CallState constant's ordinal to a case number from 1 to 11 for
 * switch statements over CallState. It is filled once during class initialization.
 */
package com.elvalio.itelmobiledialer.call;

import com.elvalio.itelmobiledialer.signalling.data.CallState;

public abstract class CallStateSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState;

    static {
        // Slots start at 0 and there is one per constant, so CallState values not assigned below,
        // if any, map to 0 and hit no numbered case.
        int[] ordinals = new int[CallState.values().length];
        // Each guarded assignment tolerates NoSuchFieldError, so one unresolvable constant leaves
        // its slot at 0 without stopping the rest from being mapped.
        try {
            ordinals[CallState.INITIATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.INVITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.TRYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState._180_RING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState._181_CALL_BEING_FORWARDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState._183_PROGRESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState._200_OK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.INCOMING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.ON_HOLD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.READY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallState.BYE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only once the whole array is filled.
        $SwitchMap$com$elvalio$itelmobiledialer$signalling$data$CallState = ordinals;
    }
}
