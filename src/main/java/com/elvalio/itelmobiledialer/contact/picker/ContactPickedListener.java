/*
 * Callback that receives the contacts added to and removed from a selection, as two lists.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.List;

public interface ContactPickedListener {

	void onContactPicked(List<ContactListItem> addedContacts, List<ContactListItem> removedContacts);
}
