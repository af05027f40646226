/*
 * Routes clicks from the picker screen's buttons to ContactPickerActivity's static handlers,
 * selected by a stored type code.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import android.view.View;

public final class ContactPickerClickListener implements View.OnClickListener {
    public final int type;
    public final ContactPickerActivity activity;

    public ContactPickerClickListener(ContactPickerActivity contactPickerActivity, int type) {
        this.type = type;
        this.activity = contactPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 reaches onDoneClick, 1 onSendSmsClick, and every other value, not only 2, reaches
        // onCloseClick.
        switch (this.type) {
            case 0:
                ContactPickerActivity.onDoneClick(this.activity, view);
                return;
            case 1:
                ContactPickerActivity.onSendSmsClick(this.activity, view);
                return;
            default:
                ContactPickerActivity.onCloseClick(this.activity, view);
                return;
        }
    }
}
