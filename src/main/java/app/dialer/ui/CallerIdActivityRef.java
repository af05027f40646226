/*
 * Immutable holder for one caller-ID selection activity, stored once by the constructor in a
 * public final field.
 */
package app.dialer.ui;

import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;

public final class CallerIdActivityRef
{
    public final CallerIDSelectionActivity activity;
    
    public CallerIdActivityRef(final CallerIDSelectionActivity activity) {
        this.activity = activity;
    }
}
