package org.bouncycastle.i18n;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The view binding of one dialpad key cell: the digit
 * (textNumber) and the letters under it (textLetter). DialpadFragmentBinding binds each of the
 * twelve key slots through bind(View).
 */
public final class DialpadKeyBinding {
    public final View root;

    public final TextView textLetter;

    public final TextView textNumber;

    private DialpadKeyBinding(View root, TextView textLetter, TextView textNumber) {
        this.root = root;
        this.textLetter = textLetter;
        this.textNumber = textNumber;
    }

    /** Binds a key cell; a cell without its two text views is not a key cell and is refused. */
    public static DialpadKeyBinding bind(View view) {
        int id = ViewIds.textLetter;
        TextView textLetter = view.findViewById(id);
        if (textLetter != null) {
            id = ViewIds.textNumber;
            TextView textNumber = view.findViewById(id);
            if (textNumber != null) {
                return new DialpadKeyBinding(view, textLetter, textNumber);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}
