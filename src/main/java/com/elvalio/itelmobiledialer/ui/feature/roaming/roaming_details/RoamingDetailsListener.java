package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

/**
 * The roaming-details screen's two buttons.
 */
public interface RoamingDetailsListener {
    void onClickDisableRoaming();

    void onClickUnsubscribeAjura();
}
