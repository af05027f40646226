package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import android.graphics.drawable.Drawable

data class DidServiceType(
    val callColor: Int,
    val callDrawable: Drawable?,
    val smsColor: Int,
    val smsDrawable: Drawable?
)
