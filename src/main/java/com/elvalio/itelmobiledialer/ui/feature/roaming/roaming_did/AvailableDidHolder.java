/*
 * Only stores the RoamingDidFragment it was given, in a final field named viewModel.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

public final class AvailableDidHolder {

    public final RoamingDidFragment viewModel;

    public AvailableDidHolder(RoamingDidFragment viewModel) {
        this.viewModel = viewModel;
    }
}
