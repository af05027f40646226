package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

import app.res.ViewIds;

/**
 * A focus listener made with a target and a kind. Kind 3: the search field of the AGNI
 * dashboard; while it has the focus the toolbar title gives it its room, and the title shows
 * again once the focus leaves.
 */
public final class j_2 implements View.OnFocusChangeListener {
    public final Object a;
    public final int b;

    public j_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (b) {
            case 3: {
                View title = ((Activity) a).findViewById(ViewIds.tvTitle);
                if (title != null) {
                    title.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
                return;
            }
        }
    }
}
