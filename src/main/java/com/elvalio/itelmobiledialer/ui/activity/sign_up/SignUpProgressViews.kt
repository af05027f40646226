package com.elvalio.itelmobiledialer.ui.activity.sign_up

import android.view.View

/**
 * The sign-up screen's button areas and their progress layouts: a and b are the button areas of
 * the number and password pages, c and d_3 their progress layouts, e_2 and f the pages themselves.
 * n() and o() put the number and the password page back from progress to their buttons.
 */
class SignUpProgressViews {
    @JvmField var a: View? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    @JvmField var d_3: View? = null
    @JvmField var e_2: View? = null
    @JvmField var f: View? = null

    /** Shows the number page's buttons again and hides its progress layout. */
    fun n() {
        a?.visibility = View.VISIBLE
        c?.visibility = View.GONE
    }

    /** Shows the password page's buttons again and hides its progress layout. */
    fun o() {
        b?.visibility = View.VISIBLE
        d_3?.visibility = View.GONE
    }
}
