package app.theme;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/** A context that answers with a given theme in place of its base context's theme. */
public class ThemeOverlayContext extends ContextWrapper {
    private Resources.Theme overlay;

    public ThemeOverlayContext(Context base) {
        super(base);
    }

    @Override
    public Resources.Theme getTheme() {
        return overlay != null ? overlay : super.getTheme();
    }

    public void setTheme(Resources.Theme theme) {
        overlay = theme;
    }
}
