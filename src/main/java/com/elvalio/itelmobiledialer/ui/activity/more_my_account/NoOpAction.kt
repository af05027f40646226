/*
 * Callback that does nothing, usable as a Kotlin lambda or a UnitCallback.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import app.callback.UnitCallback

internal object NoOpAction : () -> Unit, UnitCallback {

    override fun invoke() {
    }
}
