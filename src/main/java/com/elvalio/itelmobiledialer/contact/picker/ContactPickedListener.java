package com.elvalio.itelmobiledialer.contact.picker;

import com.elvalio.itelmobiledialer.contact.list.ContactListItem;

import java.util.List;

public interface ContactPickedListener {

	/**
	 * Receives the picked contacts of a single pick: their numbers, and their names in the same
	 * order.
	 */
	void onContactPicked(List<String> numbers, List<String> names);
}
