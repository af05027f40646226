/*
 * Returns a pseudo-random non-negative int by scaling Math.random() by Integer.MAX_VALUE.
 */
package com.solnetro.base.apputil.utils.number;

public final class NumberUtil {
    public static final NumberUtil INSTANCE = new NumberUtil();
    private NumberUtil() {
    }

    public static final int random() {
        return (int) (Math.random() * Integer.MAX_VALUE);
    }
}
