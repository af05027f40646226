/*
 * Holds one value created lazily by the given initializer on first access. Mode NONE means there
 * is no synchronization, so that first access must come from a single thread.
 */
package com.google.accompanist.drawablepainter;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class MainHandlerHolder {
    public static final Object mainHandler = LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawablePainterKt$MAIN_HANDLER$2.INSTANCE);
}
