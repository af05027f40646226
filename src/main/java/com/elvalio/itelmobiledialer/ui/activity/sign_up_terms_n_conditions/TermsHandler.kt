package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions

/** The handler of the terms screen's Agree button. */
interface TermsHandler {
    fun onAgreeTermsAndConditions()
}
