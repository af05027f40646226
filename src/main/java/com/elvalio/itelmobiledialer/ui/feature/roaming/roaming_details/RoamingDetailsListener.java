package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

/**
 * Declares no methods, so it serves only as a type.
 */
public interface RoamingDetailsListener {
}
