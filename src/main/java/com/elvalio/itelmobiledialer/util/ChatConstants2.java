/*
 * Holds DEFAULT_TYPE, an int constant of zero, and builds a SimpleDateFormat when the class loads.
 */
package com.elvalio.itelmobiledialer.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class ChatConstants2 {
    public static final int DEFAULT_TYPE = 0;

    static {
        new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
