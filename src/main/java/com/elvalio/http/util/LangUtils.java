/*
 * Gives null-tolerant equality for objects and object arrays, plus a hash combiner. Start from
 * HASH_SEED and fold each value with hashCode(seed, value), which computes seed * 37 + value. For
 * example, folding true and then null from 17 gives 17*37+1 = 630, then 630*37+0 = 23310.
 */
package com.elvalio.http.util;

public final class LangUtils {

    public static final int HASH_SEED = 17;
    public static final int HASH_OFFSET = 37;

    private LangUtils() {
    }

    public static boolean equals(final Object obj1, final Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    /**
     * Two null arrays are equal, while a null and a non-null array are not. Arrays of different
     * lengths are unequal, and otherwise the elements are compared pairwise with the null-tolerant
     * equals.
     */
    public static boolean equals(final Object[] obj1, final Object[] obj2) {
        if (obj1 == null) {
            if (obj2 != null) {
                return false;
            }

        } else {
            if (obj2 == null) {
                return false;
            }

            if (obj1.length != obj2.length) {
                return false;
            }

            for (int i = 0; i < obj1.length; i++) {
                if (!equals(obj1[i], obj2[i])) {
                    return false;
                }
            }
        }

        return true;
    }

    public static int hashCode(final int seed, final int hashcode) {
        return seed * HASH_OFFSET + hashcode;
    }

    public static int hashCode(final int seed, final boolean b) {
        return hashCode(seed, b ? 1 : 0);
    }

    public static int hashCode(final int seed, final Object obj) {
        return hashCode(seed, obj != null ? obj.hashCode() : 0);
    }

}
