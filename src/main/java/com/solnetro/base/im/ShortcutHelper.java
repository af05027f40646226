/*
 * Static helpers around the platform shortcut API: one builds a ShortcutInfo.Builder for a context
 * and id, another publishes a list as dynamic shortcuts.
 */
package com.solnetro.base.im;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutHelper {
    /**
     * Empty body; calling it has no effect.
     */
    public static void noOp() {}

    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    /**
     * ShortcutManager throws IllegalArgumentException when the list would push the count past its
     * per-activity maximum, and that exception reaches the caller here.
     */
    public static void publishShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> shortCuts) {
        shortcutManager.addDynamicShortcuts(shortCuts);
    }
}
