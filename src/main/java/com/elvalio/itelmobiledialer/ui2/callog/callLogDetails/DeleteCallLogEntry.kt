/*
 * Deletes one call log row from the repository by the item's log id.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import com.solnetro.base.data.db.repo.CallLogRepo

suspend fun deleteCallLogEntry(callItem: CallLogDetailsItem) {
    CallLogRepo.get().deleteById(callItem.logId)
}
