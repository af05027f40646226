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

/**
 * A process-wide singleton; a() creates it on first use under the class lock.
 */
public final class y_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    public static y_2 c;

    public l2_2 a;

    public static synchronized y_2 a() {
        if (c == null) {
            d();
        }
        return c;
    }

    public static synchronized PorterDuffColorFilter c(
            int color, PorterDuff.Mode mode) {
        return l2_2.e(color, mode);
    }

    public static synchronized void d() {
        // Rechecked here because d() is public and may be called without a().
        if (c == null) {
            c = new y_2();
            c.a = l2_2.b();
            l2_2 resources = c.a;
            androidx.camera.camera2.internal.i2_2 hooks = new androidx.camera.camera2.internal.i2_2();
            // The hook is written under the resources' own lock, so code synchronizing on that
            // object sees it.
            synchronized (resources) {
                resources.e_2 = hooks;
            }
        }
    }

    public static void e(
            Drawable in_Drawable,
            j3 tintInfo, int[] forState) {
        PorterDuff.Mode rootShapePorterDuffColor = l2_2.f;

        final int[] currentState = in_Drawable.getState();
        int[] defaultStates = n1_2.a;

        // Tint is applied only when mutate() returns the same instance; otherwise the drawable is
        // left untouched and a debug line is logged.
        if (in_Drawable.mutate() == in_Drawable) {
            // Reset the state to refresh the drawable.
            if (in_Drawable instanceof LayerDrawable) {
                // setState with an unchanged state may not refresh children, so an empty state is
                // set first.
                if (in_Drawable.isStateful()) {
                    in_Drawable.setState(new int[]{});
                    in_Drawable.setState(currentState);
                }
            }

            if (tintInfo.b || tintInfo.a) {
                final ColorStateList colorStateList = tintInfo.b ?
                        (ColorStateList) tintInfo.c : null;
                final PorterDuff.Mode currentPortDuffColor = tintInfo.a ?
                        (PorterDuff.Mode) tintInfo.d : l2_2.f;

                // A missing tint list or mode gives a null filter, which removes any existing
                // tint; states the list lacks fall back to transparent.
                ColorFilter tintColorFilter = (colorStateList == null
                        || currentPortDuffColor == null)
                        ? null
                        : l2_2.e(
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
        return a.c(context, drawableId);
    }
}
