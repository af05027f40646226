/*
 * Observes LiveData for ContactPickerFragment in one of two modes, chosen by the type code. Mode 0
 * feeds paged contact data into the main contact adapter, and any other mode feeds a plain list
 * into the search adapter. The fragment is held for the observer's lifetime and read again on each
 * change.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import com.elvalio.logger.Timber;

import java.util.List;

public final class ContactDataObserver implements Observer {
    public final int type;
    public final ContactPickerFragment fragment;

    public ContactDataObserver(ContactPickerFragment contactPickerFragment, int type) {
        this.type = type;
        this.fragment = contactPickerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                PagingData pagingdata = (PagingData) value;
                ContactPickerFragment contactPickerFragment = this.fragment;
                Timber.d("getPagedData: called");
                // postValue delivers the cleared loading flag on the main thread later, so it may
                // land after submitData has already started.
                contactPickerFragment.getViewModel().isLoading.postValue(Boolean.FALSE);
                contactPickerFragment.contactAdapter.submitData(contactPickerFragment.getLifecycle(), pagingdata);
                return;
            default:
                List list = (List) value;
                ContactPickerFragment contactPickerFragment2 = this.fragment;
                // Search results are shown only once the known total is reached. With totalCount
                // 50, a 30-item list is ignored and a 50-item list is shown; while totalCount is
                // null, every list is ignored.
                if (contactPickerFragment2.getViewModel().totalCount.getValue() != null && ((Integer) contactPickerFragment2.getViewModel().totalCount.getValue()).intValue() <= list.size()) {
                    Timber.d("ContactSyncResponse: %s", Integer.valueOf(list.size()));
                    contactPickerFragment2.searchAdapter.updateValues(list);
                    contactPickerFragment2.updateEmptyState(list.size());
                    return;
                }
                return;
        }
    }
}
