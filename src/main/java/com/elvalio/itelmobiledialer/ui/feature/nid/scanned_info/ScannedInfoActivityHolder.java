/*
 * Keeps one final ScannedInformationActivity reference, set once when constructed, for other code
 * to read.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info;

public final class ScannedInfoActivityHolder {
    public final ScannedInformationActivity activity;

    public ScannedInfoActivityHolder(ScannedInformationActivity activity) {
        this.activity = activity;
    }
}
