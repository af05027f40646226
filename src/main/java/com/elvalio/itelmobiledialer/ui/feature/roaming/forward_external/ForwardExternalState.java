/*
 * Only carries the RoamingForwardExternalFragment it was built with, exposed as the final field
 * source.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external;

public final class ForwardExternalState {
    public final RoamingForwardExternalFragment source;

    public ForwardExternalState(RoamingForwardExternalFragment roamingForwardExternalFragment) {
        source = roamingForwardExternalFragment;
    }

}
