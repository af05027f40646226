/*
 * Backs a paged, searchable contact list that leaves out the user names in an exclusion list. The
 * constructor fills that list, then ties two streams to the base class's searchFilterLiveData.
 * pagedData is rebuilt by prepareFilteredData for each filter value, and searchResults comes from
 * ContactFilterFunction. prepareFilteredData fills in defaults for the mutable fields before it
 * builds a Pager over ContactsPagingProvider.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.logger.Timber
import java.util.Collections
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import androidx.paging.cachedIn
import androidx.paging.PagingConfig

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
    val searchResults: LiveData<*>

    /**
     * This LiveData starts empty in init, and neither derived stream in this class reads it.
     */
    @JvmField
    val searchFilter: MutableLiveData<String>

    @JvmField
    val isIdle: MutableLiveData<Boolean> = androidx.lifecycle.MutableLiveData(true)

    @JvmField
    val isLoading: MutableLiveData<Boolean> = androidx.lifecycle.MutableLiveData(false)

    @JvmField
    val isEmpty: MutableLiveData<Boolean> = androidx.lifecycle.MutableLiveData(false)

    init {
        // The caller's list is copied, so adding the own user name later never changes the
        // caller's list.
        this.exceptList = ArrayList()
        this.contactType = contactType
        if (exceptList != null) {
            this.exceptList!!.addAll(exceptList)
        }
        if (!isOwnContactAllowed) {
            this.exceptList!!.add(PreferenceDataManager.getUserName())
        }

        // Each new filter value swaps in a fresh paged stream, and the value is cast to String.
        pagedData = searchFilterLiveData.switchMap() { s -> prepareFilteredData(s as String) }
        searchResults = searchFilterLiveData.switchMap() { searchFilter ->
            @Suppress("UNCHECKED_CAST")
            (ContactFilterFunction(this, 1).invoke(searchFilter) as LiveData<Any?>)
        }
        searchFilter = androidx.lifecycle.MutableLiveData<String>()
        Timber.d("exceptList: %s", Collections.singletonList(this.exceptList))
        Timber.d("isOwnContactAllowed: %s", isOwnContactAllowed)
    }

    override fun prepareFilteredData(s: String): LiveData<*> {
        Timber.d("ContactListViewModel Search filter : %s (%s)", s, contactType)
        if (exceptList == null) {
            exceptList = ArrayList()
        }
        // The own user is always excluded from the filtered list
        if (!exceptList!!.contains(PreferenceDataManager.getUserName())) {
            exceptList!!.add(PreferenceDataManager.getUserName())
        }
        // A null type falls back to APP, and the field keeps that default for later calls.
        if (contactType == null) {
            contactType = ContactType.APP
        }
        val type = contactType!!
        val excluded = exceptList!!
        Timber.d(
            "getFilteredContactDataLive searchFilter: %s type: %s exceptList: %s",
            s,
            type,
            excluded
        )
        // Loads pages of 200 rows with placeholders, prefetches 500 rows ahead, makes a first load
        // of 5000 rows with no size cap and a jump threshold of 500, and starts at key 0.
        val realtionInput =
            Pager(
                PagingConfig(200, 500, true, 5000, PagingConfig.MAX_SIZE_UNBOUNDED, 500),
                0,
                ContactsPagingProvider(s, type, excluded)
            ).flow
        // Paged data cached in the view model's scope
        return realtionInput.asLiveData().cachedIn(this.viewModelScope)
    }
}
