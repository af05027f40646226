/*
 * Runs the directory search and publishes the contacts it finds. searchContact sends the query to
 * ContactSyncApi.searchPin, whose callback passes this view model to handleContactFetched. That
 * handler fills in missing fields, filters the contacts and sets them on the private mutable
 * LiveData, which the fragment observes through the read-only result.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi
import com.elvalio.logger.Timber

class DirectorySearchViewModel : BaseViewModel() {
    private var _result = MutableLiveData<List<DirectorySearchContact>>()
    val result: LiveData<List<DirectorySearchContact>> = _result

    fun searchContact(query: String?) {
        ContactSyncApi.getInstance().searchPin(query, 0) { e: Exception?, response: DirectorySearchResponse? ->
            handleContactFetched(this, e, response)
        }
    }

    companion object {
        /** The directory search's answer: the contacts to show go into the view model's result. */
        @JvmStatic
        fun handleContactFetched(viewModel: DirectorySearchViewModel, e: Exception?, response: DirectorySearchResponse?) {
            // The list is created before the loop, so a null response or an exception mid-loop
            // still ends with a list being set: either empty, or holding the contacts kept before
            // the failure.
            val contacts = mutableListOf<DirectorySearchContact>()
            try {
                for (contact in response!!.contacts) {
                    // Missing names and phone numbers are filled with the processed number. This
                    // changes the response's own contact objects in place.
                    if (contact.name.isNullOrEmpty()) contact.name = contact.processedNumber
                    if (contact.phoneNumber.isNullOrEmpty()) contact.phoneNumber = contact.processedNumber
                    // Keep only contacts that are not deleted and are not the user's own number
                    if (contact.isDeleted == "0" && PreferenceDataManager.getUserName() != contact.processedNumber)
                    contacts.add(contact)
                    // This log runs for every contact, whether it was kept or filtered out.
                    Timber.Forest.a("ContactSyncResponse: contact %s", contact.toString())
                }
            } catch (ex: Exception) {
                Timber.Forest.a("ContactSyncResponse: contact error: %s", ex.message)
            }
            Timber.Forest.h("ContactSyncResponse searchContact got ${contacts.size} contacts")
            viewModel._result.setValue(contacts)
        }
    }

}
