package com.elvalio.itelmobiledialer.ui.activity.more_my_account

/**
 * Action that does nothing, for callers that require a handler.
 */
internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }
}
