package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.view.View

/**
 * The sign-up screen's button areas and their progress layouts, and the number and password pages
 * themselves. showNumberButtons() and showPasswordButtons() put the number and the password page
 * back from progress to their buttons.
 */
class SignUpProgressViews {
    @JvmField var numberButtons: View? = null
    @JvmField var passwordButtons: View? = null
    @JvmField var numberProgress: View? = null
    @JvmField var passwordProgress: View? = null
    @JvmField var numberPage: View? = null
    @JvmField var passwordPage: View? = null

    /** Shows the number page's buttons again and hides its progress layout. */
    fun showNumberButtons() {
        numberButtons?.visibility = View.VISIBLE
        numberProgress?.visibility = View.GONE
    }

    /** Shows the password page's buttons again and hides its progress layout. */
    fun showPasswordButtons() {
        passwordButtons?.visibility = View.VISIBLE
        passwordProgress?.visibility = View.GONE
    }
}
