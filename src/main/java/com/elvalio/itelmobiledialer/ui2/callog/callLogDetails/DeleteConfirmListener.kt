/*
 * Runs when the user confirms deleting a recording. It removes the database record on the IO
 * dispatcher and deletes the file if it exists. The stored path is cleared only when that file
 * deletion succeeds.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails

import android.content.DialogInterface
import com.solnetro.base.data.db.repo.CallLogRepo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmListener(
    private val holder: CallLogDetailsViewHolder,
    private val adapter: CallLogDetailsAdapter,
    private val item: CallLogDetailsItem
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = Dispatchers.IO
        CoroutineScope(context).launch {
            CallLogRepo.get().deleteRecording(item)
        }
        if (item.filePath != null) {
            val file = File(item.filePath)
            if (file.exists() && file.delete()) {
                CoroutineScope(context).launch {
                    CallLogRepo.get().clearRecordingPath(item)
                }
            }
        }
        // Called right after the coroutines are launched, so the row rebinds without waiting for
        // the database writes.
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
        dialog.dismiss()
    }
}
