/*
 * Holds a final reference to the TourActivity passed to its constructor.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

public final class TourNavigator {
    public final TourActivity activity;

    public TourNavigator(TourActivity tourActivity) {
        this.activity = tourActivity;
    }
}
