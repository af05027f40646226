/*
 * Adapts ContactPickedListener to one of three static result handlers on ContactPickerActivity,
 * chosen by the type code given at construction, so the same picker can end in different
 * completions.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import java.util.ArrayList;
import java.util.List;

public final class ContactPickerCallback implements ContactPickedListener {
    public final int type;
    public final ContactPickerActivity activity;

    public ContactPickerCallback(ContactPickerActivity contactPickerActivity, int type) {
        this.type = type;
        this.activity = contactPickerActivity;
    }

    @Override
    public final void onContactPicked(List addedContacts, List removedContacts) {
        switch (this.type) {
            case 0:
                // Both lists are cast to ArrayList, so a caller passing any other List type gets a
                // ClassCastException. Type 0 reaches onContactsPicked, 1 the group handler, and
                // any other value the share handler.
                ContactPickerActivity.onContactsPicked(this.activity, (ArrayList) addedContacts, (ArrayList) removedContacts);
                return;
            case 1:
                ContactPickerActivity.onContactsPickedForGroup(this.activity, (ArrayList) addedContacts, (ArrayList) removedContacts);
                return;
            default:
                ContactPickerActivity.onContactsPickedForShare(this.activity, (ArrayList) addedContacts, (ArrayList) removedContacts);
                return;
        }
    }
}
