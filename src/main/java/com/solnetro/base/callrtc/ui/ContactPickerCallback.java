/*
 * Routes a contact-picker result to one of two static handlers on the call screen. The handler is
 * chosen by the kind fixed at construction.
 */
package com.solnetro.base.callrtc.ui;

import java.util.ArrayList;
import java.util.List;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;

public final class ContactPickerCallback implements ContactPickedListener {

    public final int kind;

    public ContactPickerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onContactPicked(List contactModels, List excludedContactModels) {
        // Kind 0 selects call transfer, and every other value selects add-member. Both lists are
        // cast to ArrayList, so if the picker passes any other List type the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                CallActivityWebRTC.onCallTransferPicked((ArrayList) contactModels, (ArrayList) excludedContactModels);
                break;
            default:
                CallActivityWebRTC.onAddMemberPicked((ArrayList) contactModels, (ArrayList) excludedContactModels);
                break;
        }
    }
}
