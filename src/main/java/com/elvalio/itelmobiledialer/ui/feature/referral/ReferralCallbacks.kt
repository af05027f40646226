package com.elvalio.itelmobiledialer.ui.feature.referral

/**
 * The referral screen as its layout's click listener: the binding reaches the screen's view
 * model through it.
 */
interface ReferralCallbacks
