package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.widget.Toast
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.SMSRepo

/**
 * Runs one repository operation chosen by atype, with adata1 as its only argument. The callers
 * shown queue it through Executor.ex rather than running it inline.
 */
class CallLogBackgroundTask(val adata1: String?, val atype: Int) : Runnable {

    companion object {
        const val TYPE_DELETE = 0
        const val TYPE_DELETE_MISSED_WITH_CONSECUTIVE = 1
        const val TYPE_DELETE_ALL_WITH_CONSECUTIVE = 2

        const val TYPE_INVALIDATE_GROUP_BY_ROW_ID = 3
        const val TYPE_INVALIDATE_GROUP_BY_GROUP_ID = 4
        const val TYPE_SET_AS_READ = 5
        const val TYPE_UPDATE_MESSAGE_TEXT_BY_ADATA1 = 6
    }

    override fun run() {
        // An unrecognised type falls through to else and shows adata1 as a long toast.
        when (atype) {
            TYPE_DELETE -> CallLogRepo.get().setAsDeletedByCallLogId(adata1)
            TYPE_DELETE_MISSED_WITH_CONSECUTIVE -> CallLogRepo.get()
                .setAsDeletedByMissedCallLogIdForConsecutiveId(adata1)

            TYPE_DELETE_ALL_WITH_CONSECUTIVE -> CallLogRepo.get()
                .setAsDeletedByCallLogIdForConsecutiveId(adata1)

            // Reads the group by adata1 and writes it back as read. Both invalidate types do the
            // same.
            TYPE_INVALIDATE_GROUP_BY_ROW_ID -> {
                val group = GroupRepo.get().getGroupById(adata1)
                GroupRepo.get().updateGroup(group)
            }

            TYPE_INVALIDATE_GROUP_BY_GROUP_ID -> {
                val group = GroupRepo.get().getGroupById(adata1)
                GroupRepo.get().updateGroup(group)
            }

            TYPE_SET_AS_READ -> SMSRepo.get().updateSMSDeliveryStatusByRequestId(
                adata1,
                1
            )

            TYPE_UPDATE_MESSAGE_TEXT_BY_ADATA1 -> SMSRepo.get().deleteSMSByQueryId(adata1)

            else -> Toast.makeText(AppContext.getAccess().context, adata1, Toast.LENGTH_LONG).show()
        }
    }
}
