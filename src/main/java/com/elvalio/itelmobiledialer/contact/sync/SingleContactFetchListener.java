package com.elvalio.itelmobiledialer.contact.sync;

import com.solnetro.base.data.db.entities.Contact;

/** Receives the one contact a pin lookup found: an error, or the contact. */
public interface SingleContactFetchListener {
    void onContactFetched(Exception exception, Contact contact);
}
