/*
 * ViewModel that fetches three LiveData streams (contacts, subscriber and groups) from the
 * repository singletons once, in its constructor. Observers in the same scope share those
 * instances across configuration changes instead of querying the repositories again.
 */
package com.solnetro.base.data.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;

public class CommonDataViewModel extends ViewModel {

    /**
     * Raw LiveData types, so observers get untyped values and must cast to the element type
     * themselves.
     */
    private LiveData contactsLiveData;
    private LiveData subscriberLiveData;
    private LiveData groupLiveData;

    public CommonDataViewModel() {
        contactsLiveData = ContactRepo.get().getAllContactsLive();
        subscriberLiveData = SubscriberRepo.get().getSubscriberLive();
        groupLiveData = GroupRepo.get().getAllGroupLive();
    }

    public LiveData getContactsLiveData() {
        return contactsLiveData;
    }

    public LiveData getGroupLiveData() {
        return groupLiveData;
    }

    public LiveData getSubscriberLiveData() {
        return subscriberLiveData;
    }
}
