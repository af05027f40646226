/*
 * Holds the picker's selection state in static fields, shared by every screen and adapter that
 * reads them, and tells an optional listener about each change.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class SelectedContacts {
	/**
	 * -1 means no limit.
	 */
	public static int maxSelection = -1;

	public static ContactSelectionListener listener;
	public static final HashSet<ContactListItem> selected = new HashSet<>();

	public static boolean addContact(ContactListItem contact) {
		// The limit is checked only while a listener is set. With maxSelection 3 and three
		// contacts picked, a fourth add fails. A duplicate also returns false, with no callback.
		if (listener != null && maxSelection != -1 && selected.size() >= maxSelection) {
			listener.onMaxLimit();
			return false;
		}
		boolean result = selected.add(contact);
		if (result && listener != null) {
			listener.onAdd(contact, new ArrayList<>(selected));
		}
		return result;
	}

	public static void removeContact(ContactListItem contact) {
		boolean result = selected.remove(contact);
		if (result && listener != null) {
			listener.onRemove(contact, new ArrayList<>(selected));
		}
	}

	public static String selectedCountText() {
		return "" + selected.size();
	}
}
