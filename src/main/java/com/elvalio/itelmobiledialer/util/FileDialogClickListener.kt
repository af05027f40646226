/*
 * Handles a dialog button tap in one of two ways chosen by mode: starting a group call, or opening
 * a system file picker. Both paths dismiss the dialog.
 */
package com.elvalio.itelmobiledialer.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.solnetro.base.data.db.Executor

// mode 0: primary is the group id, secondary the activity;
// any other mode: primary is the activity, secondary the file picker launcher
public class FileDialogClickListener(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?
) : DialogInterface.OnClickListener {

    public override fun onClick(dialog: DialogInterface, id: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                // GroupTask action 0 marks the group's last call-started message as seen on the
                // Executor while the call is placed here. The tapped button id is passed on to
                // placeCall.
                val curPage = primary as String?
                Executor.ex(GroupTask(curPage, 0))
                CallLauncher.placeCall(secondary as Activity, id, curPage)
            }

            else -> {
                val context = primary as Activity
                @Suppress("UNCHECKED_CAST")
                val filePickerLauncher = secondary as ActivityResultLauncher<Intent>
                // Clears the external "Export" directory before a new file is picked.
                ChatUtils.deleteRecursively(context.getExternalFilesDir("Export"));
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                // Accepts any MIME type but only openable content; the pick result goes to
                // whatever callback the launcher was registered with.
                intent.setType("*/*")
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                filePickerLauncher.launch(intent)
                dialog.dismiss()
            }
        }
    }
}
