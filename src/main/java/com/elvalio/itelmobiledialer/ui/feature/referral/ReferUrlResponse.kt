package com.elvalio.itelmobiledialer.ui.feature.referral

/**
 * Outcome of asking the referral service for the user's invitation link: the link, or the error
 * to show when errorMsg is not empty.
 */
data class ReferUrlResponse(val url: String?, val errorMsg: String?)
