/*
 * Singleton function object whose invoke does nothing, for callbacks that need no action.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

object DisableRoamingCancelAction : () -> Unit {
    override fun invoke() {

    }
}
