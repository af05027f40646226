package com.elvalio.itelmobiledialer.call

/**
 * Immutable button state; data class equality compares all three fields.
 */
data class ButtonState(
    val isVisible: Boolean,
    val isEnable: Boolean,
    val mode: ButtonMode
)
