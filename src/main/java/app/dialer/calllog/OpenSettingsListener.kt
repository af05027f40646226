package app.dialer.calllog

import android.content.Context
import android.content.DialogInterface
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity

/**
 * The call-log button of the add-contact dialog: it opens the full call log of the number.
 */
class OpenSettingsListener(private val context: Context, private val number: String) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        UserWiseFullCallLogActivity.start(context, number, "")
    }
}
