package com.elvalio.itelmobiledialer.contact.details;

import static org.junit.Assert.assertEquals;

import com.solnetro.base.data.db.entities.contact.ContactDetailsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact details' block row as the Application's start configures it: an app user's details
 * offer Block, a blocked one's Unblock, and a number that is no app user neither.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockRowShownTest {

    @Test
    public void anAppUsersDetailsOfferBlockOrUnblock() {
        ContactDetailViewModel model = new ContactDetailViewModel();
        ContactDetailsItem contact = new ContactDetailsItem();
        contact.isSubscriber = true;
        model.updateVisibility(contact);
        assertEquals("block, unblock", "true, false", model.getShowBlockOption().getValue() + ", " + model.getShowUnblockOption().getValue());

        contact.isBlocked = true;
        model.updateVisibility(contact);
        assertEquals("block, unblock", "false, true", model.getShowBlockOption().getValue() + ", " + model.getShowUnblockOption().getValue());

        contact.isSubscriber = false;
        model.updateVisibility(contact);
        assertEquals("block, unblock", "false, false", model.getShowBlockOption().getValue() + ", " + model.getShowUnblockOption().getValue());
    }
}
