package app.lock;

import android.widget.CompoundButton;

/**
 * Binding adapter that sets a compound button's checked state from a bound value.
 */
public final class LockUtils {
    private LockUtils() {
    }

    /** Sets the checked state only when it differs, so no checked-change listener fires for nothing. */
    public static void setCheckedSafely(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
