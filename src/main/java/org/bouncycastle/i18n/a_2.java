package org.bouncycastle.i18n;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The view binding of one dialpad key cell, under the name its binding's callers use: the digit
 * (textNumber) and the letters under it (textLetter). DialpadFragmentBinding binds each of the
 * twelve key slots through b(View).
 */
public final class a_2 {
    public final View a;

    public final TextView c;

    public final TextView d;

    private a_2(View root, TextView textLetter, TextView textNumber) {
        this.a = root;
        this.c = textLetter;
        this.d = textNumber;
    }

    /** Binds a key cell; a cell without its two text views is not a key cell and is refused. */
    public static a_2 b(View view) {
        int id = ViewIds.textLetter;
        TextView textLetter = view.findViewById(id);
        if (textLetter != null) {
            id = ViewIds.textNumber;
            TextView textNumber = view.findViewById(id);
            if (textNumber != null) {
                return new a_2(view, textLetter, textNumber);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + view.getResources().getResourceName(id));
    }
}
