package com.solnetro.base.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;

/**
 * Each getter queries its repo on first call only and returns the same LiveData afterwards, so
 * observers keep one source for the ViewModel's lifetime.
 */
public class NameNumberViewModel extends ViewModel {
    private LiveData data;
    private LiveData dataGroup;
    private LiveData emergencyContact;

    public LiveData getEmergencyContact() {
        if (emergencyContact == null) {
            emergencyContact = ContactRepo.get().getEmergencyContacts("%%");
        }
        return emergencyContact;
    }

    public LiveData getGroupNameNumberPair() {
        if (dataGroup == null) {
            dataGroup = GroupRepo.get().getNameNumberPair();
        }
        return dataGroup;
    }

    public LiveData getNameNumberPair() {
        if (data == null) {
            data = ContactRepo.get().getNameNumberPair();
        }
        return data;
    }
}
