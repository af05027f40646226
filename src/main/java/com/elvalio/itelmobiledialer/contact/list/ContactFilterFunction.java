/*
 * Cursor function bound to a contact list view model. invoke takes the filter and returns whatever
 * the chosen query yields. The argument must be a String, or the cast fails.
 */
package com.elvalio.itelmobiledialer.contact.list;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.elvalio.itelmobiledialer.types.ContactType;

import functions.CursorFunction;

import java.util.ArrayList;

public final class ContactFilterFunction implements CursorFunction {

	public final int mode;
	public final ContactListViewModel owner;

	public ContactFilterFunction(ContactListViewModel owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	// Mode 0 delegates to the view model; any other mode queries the repository by contact type.
	@Override public final Object invoke(Object charSequence) {
		switch (mode) {
			case 0:
				return this.owner.prepareFilteredData((String) charSequence);
			default:
			{
				String filter = (String) charSequence;

				ContactListViewModel viewModel = this.owner;

				// Defaults are written onto the shared view model itself, so a missing exception
				// list becomes an empty one that later calls also see.
				if (viewModel.exceptList == null) {
					viewModel.exceptList = new ArrayList<>();
				}

				// A null type falls back to APP and is stored, so the view model's contact type
				// stays APP after the first filter.
				if (viewModel.contactType == null) {
					viewModel.contactType = ContactType.APP;
				}

				switch (viewModel.contactType) {
					case APP:
						return  ContactRepo.get().getAppContactNameFiltered(filter, viewModel.exceptList);
					case BLOCKED:
						return  ContactRepo.get().getBlockedContactNameFiltered(filter, viewModel.exceptList);
					case NOT_BLOCKED:
						return  ContactRepo.get().getNotBlockedContactNameFiltered(filter, viewModel.exceptList);
					case FAVORITE:
						return  ContactRepo.get().getFavoriteContactNameFiltered(filter, viewModel.exceptList);
					// Types without a case of their own, such as ALL or PBX, query every contact.
					default:
						return  ContactRepo.get().getAllContactNameFiltered(filter, viewModel.exceptList);
				}
			}
		}
	}
}
