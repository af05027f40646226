/*
 * Lazily created singleton wrapping ResourceManagerInternal that exposes its drawable lookup and
 * PorterDuff filter cache, and applies TintInfo tints to drawables. a() calls d() on first use.
 * d() builds the instance and attaches the resource manager before preloading the drawable
 * manager. Instance method b then delegates lookups to that manager.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

public final class y_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    public static y_2 c;

    public ResourceManagerInternal a;

    /**
     * Shares the class lock with d(), so concurrent first calls still create exactly one instance.
     */
    public static synchronized y_2 a() {
        if (c == null) {
            d();
        }
        return c;
    }

    public static synchronized PorterDuffColorFilter c(
            int color, PorterDuff.Mode mode) {
        return ResourceManagerInternal.getPorterDuffColorFilter(color, mode);
    }

    public static synchronized void d() {
        if (c == null) {
            c = new y_2();
            c.a = ResourceManagerInternal.get();
            // The drawable manager's hooks are set on that same resource manager.
            AppCompatDrawableManager.preload();
        }
    }

    /**
     * tintInfo must be non-null. The tint is applied only when mutate() returns the same object;
     * if it returns a copy, the caller's drawable would stay untinted, so that case is only
     * logged.
     */
    public static void e(
            Drawable in_Drawable,
            TintInfo tintInfo, int[] forState) {
        PorterDuff.Mode rootShapePorterDuffColor = b;

        final int[] currentState = in_Drawable.getState();
        int[] defaultStates = new int[0];

        if (in_Drawable.mutate() == in_Drawable) {
            // Reset the state to refresh the drawable.
            if (in_Drawable instanceof LayerDrawable) {
                // Setting an empty state and then the original one makes a stateful layer drawable
                // push state to its children again.
                if (in_Drawable.isStateful()) {
                    in_Drawable.setState(new int[]{});
                    in_Drawable.setState(currentState);
                }
            }

            if (tintInfo.mHasTintList || tintInfo.mHasTintMode) {
                final ColorStateList colorStateList = tintInfo.mHasTintList ?
                        tintInfo.mTintList : null;
                final PorterDuff.Mode currentPortDuffColor = tintInfo.mHasTintMode ?
                        tintInfo.mTintMode : b;

                // With a mode but no list, the filter is null, so setColorFilter(null) drops any
                // earlier tint. With a list, the color for forState is used, transparent if none
                // matches, in SRC_IN unless a mode is set.
                ColorFilter tintColorFilter = (colorStateList == null
                        || currentPortDuffColor == null)
                        ? null
                        : ResourceManagerInternal.getPorterDuffColorFilter(
                        colorStateList.getColorForState(
                                forState, Color.TRANSPARENT),
                        currentPortDuffColor);

                in_Drawable.setColorFilter(tintColorFilter);
            } else {
                in_Drawable.clearColorFilter();
            }
        } else {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
        }
    }

    public final synchronized Drawable b(
            Context context, int drawableId) {
        return a.getDrawable(context, drawableId);
    }
}
