/*
 * Callbacks fired by SelectedContacts on selection changes; onAdd and onRemove receive the changed
 * contact plus a fresh copy of the whole selection.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.ArrayList;

public interface ContactSelectionListener {
	void onAdd(ContactListItem contact, ArrayList<ContactListItem> selected);

	void onRemove(ContactListItem contact, ArrayList<ContactListItem> selected);

	void onAddAll(ArrayList<ContactListItem> selected);

	void onDone();
	void onMaxLimit();
}
