/*
 * Sets an exception's cause through Throwable.initCause, which is looked up once by reflection. If
 * the lookup fails, or the call throws (for example because a cause was already set), initCause
 * does nothing.
 */
package com.elvalio.http.util;

import java.lang.reflect.Method;

@Deprecated
public final class ExceptionUtils {

    private static final Method INIT_CAUSE_METHOD = getInitCauseMethod();

    private ExceptionUtils() {
    }

    private static Method getInitCauseMethod() {
        try {
            Class<?>[] paramClasses = { Throwable.class };
            return Throwable.class.getMethod("initCause", paramClasses);
        } catch (NoSuchMethodException ex) {
            return null;
        }
    }

    public static void initCause(final Throwable throwable, final Throwable cause) {
        if (INIT_CAUSE_METHOD != null) {
            try {
                INIT_CAUSE_METHOD.invoke(throwable, cause);
            } catch (final Exception ignore) {
            }
        }
    }

}
