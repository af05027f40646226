/*
 * Immutable value pairing a button's visibility and enabled flags with its mode.
 */
package com.elvalio.itelmobiledialer.call

data class ButtonState(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val mode: ButtonMode
)
