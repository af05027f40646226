/*
 * Implements the empty about-listener interface and only keeps a final reference to its
 * AboutActivity.
 */
package com.elvalio.itelmobiledialer.ui.activity.about;

public final class AboutActivityCallback implements AboutActionListener {

    public final AboutActivity activity;

    public AboutActivityCallback(AboutActivity activity) {
        this.activity = activity;
    }
}
