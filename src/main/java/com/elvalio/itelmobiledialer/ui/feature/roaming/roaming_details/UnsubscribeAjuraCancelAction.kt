/*
 * Singleton function object with an empty invoke, for places where a no-op callback fits.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

object UnsubscribeAjuraCancelAction : () -> Unit {

    override fun invoke() {

    }
}
