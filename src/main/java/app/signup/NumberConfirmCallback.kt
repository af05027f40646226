package app.signup

import android.content.DialogInterface
import app.country.CountryCallback

/**
 * The Continue button of the invalid-number dialog: the number is submitted as typed, without the
 * country code. kind tells the dialog apart: 0 when the number is not possible, 1 when it is
 * possible but not valid; both continue the same way.
 */
class NumberConfirmCallback(
    val listener: CountryCallback,
    val phoneNumber: String,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.fragment.submitNumber(phoneNumber)
    }
}
