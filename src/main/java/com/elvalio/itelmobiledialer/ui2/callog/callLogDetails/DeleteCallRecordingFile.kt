/*
 * Passes the item's file path to the repository's recording deletion and suspends until that call
 * returns.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import com.solnetro.base.data.db.repo.CallLogRepo

suspend fun deleteCallRecordingFile(callItem: CallLogDetailsItem) {
    CallLogRepo.get().deleteRecordingByCallLogId(callItem.filePath)
}
