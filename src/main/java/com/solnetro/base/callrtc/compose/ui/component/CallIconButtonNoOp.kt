/*
 * A no-argument function that does nothing and returns Unit.
 */
package com.solnetro.base.callrtc.compose.ui.component

internal fun CallIconButtonNoOp() = Unit
