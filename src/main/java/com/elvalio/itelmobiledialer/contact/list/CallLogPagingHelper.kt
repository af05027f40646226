/*
 * Builds paged call-log data for a BaseCallLogViewModel. A Pager over a CallLogGroupItems source,
 * filtered by search text, the missed-call flag and the grouping flag, is exposed as LiveData
 * cached in that view model's scope.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.Pager
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.BaseCallLogViewModel
import com.elvalio.logger.Timber
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.PagingConfig

object CallLogPagingHelper {
    @JvmStatic
    fun getFilteredCallLogDataAsGroup(
        searchFilter: String, viewModel: BaseCallLogViewModel, isMissedCall: Boolean, groupCalls: Boolean
    ): androidx.lifecycle.LiveData<*> {
        Timber.d(
            "getFilteredCalLogDataLiveAsGroup searchFilter: %s isMissedCall: %s shouldGroupCalls: %s",
            searchFilter, isMissedCall, groupCalls
        )
        // Loads pages of 200 rows with no placeholders, prefetches 100 rows ahead, makes a first
        // load of 200 with no memory cap and a jump threshold of 50, and starts paging at key 0.
        val realtionInput =
            Pager(
                PagingConfig(200, 100, false, 200, PagingConfig.MAX_SIZE_UNBOUNDED, 50),
                0,
                CallLogGroupItems(searchFilter, isMissedCall, groupCalls)
            ).flow
        // Paged data cached in the given view model's scope
        return realtionInput.asLiveData().cachedIn(viewModel.viewModelScope)
    }
}
