package androidx.work.impl.model

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import app.res.LayoutRes
import app.res.ViewIds

/**
 * A pair of references, [b] and [c]. The PIN dialog's binding (from [r]) holds its root
 * LinearLayout in b and its password field in c; the alphabet index holds the list's owner and
 * its layout manager; the paid call that waits for a permission holds the activity and the number.
 */
class ReferencePair(@JvmField var b: Any?, @JvmField var c: Any?) {

    companion object {
        /**
         * Inflates the PIN dialog (balance_transfer_otp_alert) that balance transfer and bill
         * payments show before they send the entered password.
         */
        @JvmStatic
        fun r(inflater: LayoutInflater): ReferencePair {
            val root = inflater.inflate(LayoutRes.balance_transfer_otp_alert, null, false) as LinearLayout
            val password = root.findViewById<EditText>(ViewIds.etPassword)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(ViewIds.etPassword)
                )
            return ReferencePair(root, password)
        }
    }
}
