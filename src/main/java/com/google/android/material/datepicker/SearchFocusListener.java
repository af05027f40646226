package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

import app.res.ViewIds;

/**
 * A focus listener made with a target and a kind. Kind 3: the search field of the AGNI
 * dashboard; while it has the focus the toolbar title gives it its room, and the title shows
 * again once the focus leaves.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public SearchFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 3: {
                View title = ((Activity) target).findViewById(ViewIds.tvTitle);
                if (title != null) {
                    title.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
                return;
            }
        }
    }
}
