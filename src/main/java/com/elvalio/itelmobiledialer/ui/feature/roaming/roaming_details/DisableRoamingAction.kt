/*
 * Function object that, when invoked, calls disableRoaming on the fragment it holds.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

class DisableRoamingAction(private val fragment: RoamingDetailsFragment) : (() -> Unit){
    override fun invoke() {
        fragment.disableRoaming()
    }
}
