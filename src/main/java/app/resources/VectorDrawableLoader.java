package app.resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/** Loads a vector drawable resource with a theme, for platforms whose own loader cannot. */
public final class VectorDrawableLoader {
    private VectorDrawableLoader() {
    }

    public static Drawable load(Resources resources, int drawableId, Resources.Theme theme) {
        return VectorDrawableCompat.create(resources, drawableId, theme);
    }
}
