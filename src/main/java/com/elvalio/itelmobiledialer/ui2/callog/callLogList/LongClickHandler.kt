/*
 * Handles a choice from a row's long-press dialog. which is matched against the indexes given at
 * construction to start a call, queue a delete, show the block confirmation or save the contact,
 * all for the captured CallLogItem. The dialog is dismissed afterwards in every case.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList

import android.content.DialogInterface
import app.blocking2.BlockDialogHelper
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.util.NativeContactUtil
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.util.CallLauncher

class LongClickHandler(
    val mode: Int,
    val owner: CallLogListAdapter,
    val payload: CallLogItem,
    val videoIndex: Int,
    val audioIndex: Int,
    val outCallIndex: Int,
    val deleteIndex: Int,
    val blockIndex: Int,
    val saveContactIndex: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val adapter = owner
        val item = payload

        // Checked apart from the chain below, so when which equals mode and also one of the
        // indexes, the free audio call starts and that option runs too.
        if (which == mode) {
            CallLauncher.makeFreeAudioCall(adapter.activity, item.number)
        }

        if (which == videoIndex) {
            CallLauncher.makeVideoCall(adapter.activity, item.number)
        } else if (which == audioIndex) {
            CallLauncher.makeFreeAudioCall(adapter.activity, item.number)
        } else if (which == outCallIndex) {
            // item.number!! throws NullPointerException for a row without a number.
            CallLauncher.makePaidCall(
                adapter.activity,
                (if (DataUtil.shouldAddPlusBeforeNumber(item.number!!)) "+" else "") + item.number
            )
        } else if (which == deleteIndex) {
            // A single entry is deleted by callId. A grouped row (count above 1) deletes its
            // consecutive entries, missed ones only when dialerMode is 1. A null callId queues
            // nothing.
            if (item.count <= 1) {
                val callId = item.callId
                if (callId != null) {
                    Executor.ex(CallLogBackgroundTask(callId, CallLogBackgroundTask.TYPE_DELETE))
                }
            } else {
                val callId = item.callId
                if (callId != null) {
                    if (adapter.dialerMode == 1) {
                        Executor.ex(
                            CallLogBackgroundTask(
                                callId,
                                CallLogBackgroundTask.TYPE_DELETE_MISSED_WITH_CONSECUTIVE
                            )
                        )
                    } else {
                        Executor.ex(
                            CallLogBackgroundTask(
                                callId,
                                CallLogBackgroundTask.TYPE_DELETE_ALL_WITH_CONSECUTIVE
                            )
                        )
                    }
                }
            }
        } else if (which == blockIndex) {
            BlockDialogHelper.INSTANCE.showBlockConfirmation(adapter.activity, item.number)
        } else if (which == saveContactIndex) {
            NativeContactUtil.saveContact(adapter.activity, item.number)
        }
        dialog.dismiss()
    }
}
