package com.elvalio.itelmobiledialer.media.enhance;

import java.util.ArrayList;

public abstract class EnhanceFlags {
    public static final int flagFirst;
    public static final int flagSecond;
    public static final int flagThird;
    public static final int flagFourth;
    public static final int flagFifth;
    public static final int flagSixth;
    public static final int flagSeventh;
    public static final int flagEighth;
    public static final int flagNinth;
    public static final int flagBaseShift;

    /** The flags that AudioRecorder2 puts in force when it loads: none of them set. */
    public static final int defaultFlags = 0;

    /** The flags in force, as apply last set them. */
    public static int flags;

    static {
        // flagBaseShift is still 0 here, so the flags start at bit 0
        int baseShift = EnhanceFlags.flagBaseShift;
        flagFirst    = 1 << baseShift;
        // Shift binds looser than +, so this is 1 << (baseShift + 1), e.g. 2 when baseShift is 0.
        flagSecond   = 1 << baseShift + 1;
        flagThird    = 1 << baseShift + 2;
        flagFourth   = 1 << baseShift + 3;
        flagFifth    = 1 << baseShift + 4;
        flagSixth    = 1 << baseShift + 5;
        flagSeventh  = 1 << baseShift + 6;
        flagEighth   = 1 << baseShift + 7;
        flagNinth    = 1 << baseShift + 8;
        // Flags use bits 0 to 8; bits 9 and 10 are skipped, so the next base starts at bit 11.
        flagBaseShift = baseShift + 11;
    }

    /**
     * Any non-zero value counts; touching defaultItems first forces EnhanceDefaults to load.
     */
    public static final boolean isNonZero(int flagsChar) {
        ArrayList<EnhanceItem> defaults = EnhanceDefaults.defaultItems;
        return flagsChar != 0;
    }

    /** Puts the given flags in force. */
    public static void apply(int newFlags) {
        flags = newFlags;
    }
}
