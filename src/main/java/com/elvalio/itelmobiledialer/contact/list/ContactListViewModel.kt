package com.elvalio.itelmobiledialer.contact.list

import androidx.lifecycle.q0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.v0_2
import androidx.paging.g2_2
import androidx.paging.l1_2
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.logger.Timber
import java.util.Collections

class ContactListViewModel(
    contactType: ContactType?,
    isOwnContactAllowed: Boolean,
    exceptList: List<String>?
) :
    FilteredPagingViewModel() {
    // Selected contact type
    @JvmField
    var contactType: ContactType?
    @JvmField
    var exceptList: ArrayList<String?>?

    @JvmField
    val searchResults: u0_2<*>

    @JvmField
    val searchFilter: v0_2<String>

    @JvmField
    val isIdle: v0_2<Boolean> = androidx.lifecycle.v0_2(true)

    @JvmField
    val isLoading: v0_2<Boolean> = androidx.lifecycle.v0_2(false)

    /**
     * The exclusion list is a fresh copy, so later additions never change the caller's list.
     * Without own-contact permission, the user's name is added here from the start.
     */
    init {
        this.exceptList = ArrayList()
        this.contactType = contactType
        if (exceptList != null) {
            this.exceptList!!.addAll(exceptList)
        }
        if (!isOwnContactAllowed) {
            this.exceptList!!.add(PreferenceDataManager.getUserName())
        }

        pagedData = r_2.s(
            searchFilterLiveData
        ) { s: String -> prepareFilteredData(s) }
        searchResults = r_2.s(
            searchFilterLiveData
        ) { searchFilter: String ->
            r_2.b(
                ContactRepository.getInstance().getAllContactData(
                    searchFilter, this.contactType, this.exceptList
                )
            )
        }
        searchFilter = androidx.lifecycle.v0_2<String>()
        Timber.d("exceptList: %s", Collections.singletonList(this.exceptList))
        Timber.d("isOwnContactAllowed: %s", isOwnContactAllowed)
    }

    override fun prepareFilteredData(s: String): q0_2<*> {
        Timber.d("ContactListViewModel Search filter : %s (%s)", s, contactType)
        if (exceptList == null) {
            exceptList = ArrayList()
        }
        // The own user is always excluded from the filtered list
        exceptList!!.add(PreferenceDataManager.getUserName())
        // A null type falls back to APP and is written back to the field, so searchResults and
        // later searches also use APP.
        if (contactType == null) {
            contactType = ContactType.APP
        }
        // The lambda below reads these non-null locals. excluded is the same list object as the
        // field, not a copy.
        val type = contactType!!
        val excluded = exceptList!!
        Timber.d(
            "getFilteredContactDataLive searchFilter: %s type: %s exceptList: %s",
            s,
            type,
            excluded
        )
        val realtionInput =
            l1_2(
                g2_2(200, 500, 5000, 500, 16, true),
                { ContactRepository.getInstance().contactItems(s, type, excluded) },
                0
            ).a
        // Paged data cached in the view model's scope
        return androidx.paging.l_2.b(r_2.b(realtionInput), r_2.m(this))
    }
}
