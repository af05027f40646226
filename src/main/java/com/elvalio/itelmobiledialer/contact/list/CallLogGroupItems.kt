/*
 * Builds a new paged call-log query each time it is invoked, passing to CallLogRepo the search
 * filter, missed-call flag and grouping flag fixed at construction.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.PagingSource
import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.data.db.repo.CallLogRepo

internal class CallLogGroupItems(
    private val searchFilter: String,
    private val isMissedCall: Boolean,
    private val shouldGroupCalls: Boolean,
) : () -> PagingSource<Int, QueryItemCallLogListAsGroup> {
    override fun invoke(): PagingSource<Int, QueryItemCallLogListAsGroup> {
        return CallLogRepo.get()
            .getPagedCallLog(searchFilter, isMissedCall, shouldGroupCalls)
    }
}
