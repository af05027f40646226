/*
 * Handles long presses in several lists and on the dialpad, choosing the action by mode and
 * casting the two untyped values to what that mode uses. Three modes copy a number to the
 * clipboard and show a toast. One inserts a plus sign when the zero key is held. All other modes
 * hand a call log entry to a background task along with a dialog builder. The returned boolean
 * tells Android whether the long press was consumed.
 */
package app.dialer.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.databinding.RadioItemBinding
import app.dialer.tasks.TaskRunnable2
import app.signal.ChatLauncher
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.dialog.DialogFactory
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidListAdapter as DidNumberAdapter
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidItemViewHolder as DidNumberViewHolder
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogItem
import com.elvalio.itelmobiledialer.ui2.callog.callLogList.CallLogListAdapter
import java.util.ArrayList
import java.util.Locale

/**
 * Long-click handler shared by several screens.
 *
 * [mode] selects the action; [primary] and [secondary] are the values it works on.
 */
class LongClickHandler(
    val mode: Int,
    val primary: Any?,
    val secondary: Any?
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        when (mode) {
            0 -> {
                // Copy DID number to clipboard
                val binder = primary as DidSelectionBinder
                val itemBinding = secondary as RadioItemBinding

                // The number is read from the row's displayed text, so it is copied exactly as
                // shown.
                val number = itemBinding.descriptionText.text.toString()

                Util.copyToClipboard(binder.activity, "number", number)

                binder.activity.toastLong("$number copied to clipboard")
                return true
            }
            1 -> {
                // On long-press "0" → insert "+"
                val fragment = primary as DialpadFragment
                val key = secondary as TextView
                // Only the 0 key acts. Any other key still consumes the press but changes nothing.
                if (key.text.toString().equals("0")) {
                    // numberView must be non-null here or the !! throws.
                    fragment.numberView!!.insertText("+")
                    fragment.numberView!!.requestFocus()
                }
                return true
            }
            2 -> {
                // Copy DID number to clipboard
                val list = primary as DidNumberAdapter
                val item = secondary as DidNumberViewHolder

                val number = item.number.text.toString()

                // requireActivity throws if the fragment is not attached when the press arrives.
                Util.copyToClipboard(list.fragment.requireActivity(), "number", number)

                list.fragment.toastLong("$number copied")
                return true
            }
            3 -> {
                // Copy phone number to clipboard
                val activity = primary as UserWiseFullCallLogActivity
                val number = secondary as String?

                val myClipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val myClip = ClipData.newPlainText("Phone Number", number)
                myClipboard.setPrimaryClip(myClip)

                Toast.makeText(
                    activity,
                    "${(String.format(Locale.getDefault(), "%s copied to clipboard", number))}",
                    Toast.LENGTH_SHORT
                ).show()

                // Returns false, unlike the other modes, so this press is not reported as
                // consumed.
                return false
            }
            else -> {
                // Build the options dialog for a call log entry in the background
                val holder = primary as CallLogListAdapter
                val call = secondary as CallLogItem

                val builder = DialogFactory.getDialogBuilder(holder.activity)
                // The list starts empty with a capacity from countEnabledFlags. It is passed with
                // the builder and adapter to the task with tag 14, which runs through Executor.
                val items = ArrayList<Any?>(ChatLauncher.countEnabledFlags())
                Executor.ex(TaskRunnable2(14, call, items, holder, builder))
                return true
            }
        }
    }
}
