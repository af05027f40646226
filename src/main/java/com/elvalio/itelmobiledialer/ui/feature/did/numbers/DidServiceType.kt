/*
 * Carries the call and SMS colors and icons that getServiceStyle picks for one services string.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import android.graphics.drawable.Drawable

data class DidServiceType(
    @JvmField val callColor: Int,
    @JvmField val callDrawable: Drawable?,
    @JvmField val smsColor: Int,
    @JvmField val smsDrawable: Drawable?
)
