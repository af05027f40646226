/*
 * Factory whose public fields must be set before the provider calls create. It builds a
 * ContactListViewModel from those fields and ignores the requested class.
 */
package com.elvalio.itelmobiledialer.contact.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.types.ContactType;

import java.util.List;

public final class ContactListViewModelFactory implements ViewModelProvider.Factory {
	public List exceptContacts;
	public ContactType contactType;
	public boolean ownContactAllowed;

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final ViewModel create(Class modelClass) {
		return new ContactListViewModel(contactType, ownContactAllowed, exceptContacts);
	}
}
