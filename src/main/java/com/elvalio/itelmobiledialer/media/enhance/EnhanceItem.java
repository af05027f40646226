/*
 * Lists the kinds of enhancement stage. toString returns the constant's name unchanged, after
 * reading EnhanceDefaults.defaultItems so that class gets loaded.
 */
package com.elvalio.itelmobiledialer.media.enhance;

import java.util.ArrayList;

public enum EnhanceItem {
    NoUpdate,
    HighPass, LowPass, Emphasis, Equalize,
    Gain, Gain2, WebRTCOperations,
    Smooth, Compress, FinalState,
    ;

    @Override
    public String toString() {
        // loads EnhanceDefaults
        ArrayList<EnhanceItem> defaults = EnhanceDefaults.defaultItems;

        return name();
    }
}
