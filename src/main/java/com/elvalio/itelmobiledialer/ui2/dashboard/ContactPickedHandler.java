/*
 * Starts a chat with the first picked contact's processed number when a contact picker reports its
 * result. Mode 0 passes true as the fifth argument to ChatLauncher.startChat, and every other mode
 * passes all four flags as false. removedContacts is not read.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickedListener;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import app.common.constants.DialerSettings;
import app.common.constants.FeatureFlags;
import app.signal.ChatLauncher;

import java.util.List;

public final class ContactPickedHandler implements ContactPickedListener {
    public final int mode; public final AgniDashboardActivity activity;

    public ContactPickedHandler(AgniDashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onContactPicked(List addedContacts, List removedContacts) {

        switch (mode) {
            // addedContacts must hold at least one contact. An empty list throws IndexOutOfBoundsException.
            case 0: ChatLauncher.startChat(activity, ((ContactListItem) addedContacts.get(0)).processedNumber, false, false, true, false);
                break;
            // Any nonzero mode, for example 1, lands here and likewise needs addedContacts to be
            // non-empty.
            default: String number = ((ContactListItem) addedContacts.get(0)).processedNumber;
                IMHistoryFetcherType fetcherType = DialerSettings.imHistoryFetcher;
                boolean enabled = FeatureFlags.enabled;
                ChatLauncher.startChat(activity, number, false, false, false, false);
                break;
        }
    }
}
