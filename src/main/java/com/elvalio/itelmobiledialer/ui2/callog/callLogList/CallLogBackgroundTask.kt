package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.widget.Toast
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.repo.CallLogRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.SMSRepo

/**
 * Runs one repository operation chosen by type, with argument as its only input. The callers
 * shown queue it through Executor.ex rather than running it inline.
 */
class CallLogBackgroundTask(val argument: String?, val type: Int) : Runnable {

    companion object {
        const val TYPE_DELETE = 0
        const val TYPE_DELETE_MISSED_WITH_CONSECUTIVE = 1
        const val TYPE_DELETE_ALL_WITH_CONSECUTIVE = 2

        const val TYPE_INVALIDATE_GROUP_BY_ROW_ID = 3
        const val TYPE_INVALIDATE_GROUP_BY_GROUP_ID = 4
        const val TYPE_SET_AS_READ = 5
        const val TYPE_DELETE_SMS_BY_QUERY_ID = 6
    }

    override fun run() {
        // An unrecognised type falls through to else and shows argument as a long toast.
        when (type) {
            TYPE_DELETE -> CallLogRepo.get().setAsDeletedByCallLogId(argument)
            TYPE_DELETE_MISSED_WITH_CONSECUTIVE -> CallLogRepo.get()
                .setAsDeletedByMissedCallLogIdForConsecutiveId(argument)

            TYPE_DELETE_ALL_WITH_CONSECUTIVE -> CallLogRepo.get()
                .setAsDeletedByCallLogIdForConsecutiveId(argument)

            // Reads the group by argument and writes it back as read. Both invalidate types do the
            // same.
            TYPE_INVALIDATE_GROUP_BY_ROW_ID -> {
                val group = GroupRepo.get().getGroupById(argument)
                GroupRepo.get().updateGroup(group)
            }

            TYPE_INVALIDATE_GROUP_BY_GROUP_ID -> {
                val group = GroupRepo.get().getGroupById(argument)
                GroupRepo.get().updateGroup(group)
            }

            TYPE_SET_AS_READ -> SMSRepo.get().updateSMSDeliveryStatusByRequestId(
                argument,
                1
            )

            TYPE_DELETE_SMS_BY_QUERY_ID -> SMSRepo.get().deleteSMSByQueryId(argument)

            else -> Toast.makeText(AppContext.getAccess().context, argument, Toast.LENGTH_LONG).show()
        }
    }
}
