package com.elvalio.itelmobiledialer.contact.list

import androidx.lifecycle.r_2
import androidx.paging.g2_2
import androidx.paging.l1_2
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.BaseCallLogViewModel
import com.elvalio.logger.Timber

object CallLogPagingHelper {
    /**
     * JvmStatic lets Java callers call this on the class without going through INSTANCE.
     */
    @JvmStatic
    fun getFilteredCallLogDataAsGroup(
        searchFilter: String, viewModel: BaseCallLogViewModel, isMissedCall: Boolean, groupCalls: Boolean
    ): androidx.lifecycle.g_2<*> {
        Timber.d(
            "getFilteredCalLogDataLiveAsGroup searchFilter: %s isMissedCall: %s shouldGroupCalls: %s",
            searchFilter, isMissedCall, groupCalls
        )
        // Each call builds its input from the repository query for these three arguments, and
        // nothing is reused between calls.
        val realtionInput =
            l1_2(
                g2_2(200, 100, 200, 50, 16, false),
                {
                    CallLogRepository.Companion.getInstance()
                        .callLogItems(searchFilter, isMissedCall, groupCalls)
                },
                0
            ).a
        // Paged data cached in the given view model's scope
        return androidx.paging.l_2.b(r_2.b(realtionInput), r_2.m(viewModel))
    }
}
