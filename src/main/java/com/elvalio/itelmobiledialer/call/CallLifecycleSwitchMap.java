/*
 * Static table that maps each CallLifecycle constant's ordinal to a case number from 1 to 11 for
 * switch statements over CallLifecycle. It is built once during class initialization.
 */
package com.elvalio.itelmobiledialer.call;

public abstract class CallLifecycleSwitchMap {
    public static final int[] $SwitchMap$com$elvalio$itelmobiledialer$call$CallLifecycle;

    static {
        // Sized to the number of constants and zero-filled, so any constant not listed below keeps
        // 0 and matches none of the numbers 1 to 11.
        int[] ordinals = new int[CallLifecycle.values().length];
        // A NoSuchFieldError from an unresolvable constant is swallowed, leaving that slot at 0
        // while the remaining entries still get filled.
        try {
            ordinals[CallLifecycle.INVITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle._100_TRYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle._180_RING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle._181_CALL_BEING_FORWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle._183_PROGRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle._200_OK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle.INCOMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle.ICE_CONNECTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle.ON_HOLD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle.RECONNECTING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[CallLifecycle.BYE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The finished array is published only after all eleven assignments.
        $SwitchMap$com$elvalio$itelmobiledialer$call$CallLifecycle = ordinals;
    }
}
