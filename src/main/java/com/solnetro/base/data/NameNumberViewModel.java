/*
 * Hands out three LiveData streams from the contact and group repositories. Each stream is created
 * on its first request and then reused, so each query starts once per view-model instance. As a
 * ViewModel, the instance and its streams outlive configuration changes.
 */
package com.solnetro.base.data;

import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.GroupNameNumber;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;

import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;

public class NameNumberViewModel extends ViewModel {
    /**
     * Each field stays null until its getter first runs. After that it keeps the same LiveData, so
     * observers that attach later share the same stream instead of starting a new query.
     */
    private LiveData<List<ContactNameNumber>> data;
    private LiveData<List<GroupNameNumber>> dataGroup;
    private LiveData<List<DirectorySearchContact>> emergencyContact;

    public LiveData<List<DirectorySearchContact>> getEmergencyContact() {
        if (emergencyContact == null) {
            emergencyContact = ContactRepo.get().getEmergencyContacts("%%");
        }
        return emergencyContact;
    }

    public LiveData<List<GroupNameNumber>> getGroupNameNumberPair() {
        if (dataGroup == null) {
            dataGroup = GroupRepo.get().getNameNumberPair();
        }
        return dataGroup;
    }

    public LiveData<List<ContactNameNumber>> getNameNumberPair() {
        if (data == null) {
            data = ContactRepo.get().getNameNumberPair();
        }
        return data;
    }
}
