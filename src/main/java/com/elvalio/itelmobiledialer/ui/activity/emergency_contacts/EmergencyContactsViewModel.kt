/*
 * Turns the current search pattern into the repository's emergency-contact query. switchMap drops
 * the previous query's LiveData whenever the pattern changes.
 */
package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.base.BaseViewModel

class EmergencyContactsViewModel : BaseViewModel() {

    /**
     * "%%" lets the list load before any typing.
     */
    val searchQuery = MutableLiveData("%%")
    val result = searchQuery.switchMap { query ->
        ContactRepo.get().getEmergencyContacts(query)
    }
}
