package app.roaming;

import android.view.View;
import android.widget.TextView;

/** The views of one row_globalpacklist row, kept in the row's tag by DidArrayAdapter. */
public final class ListHolder {
    public TextView packName;
    public TextView didNumber;
    public TextView charge;
    public TextView saving;
    public TextView setupCost;
    /** The whole row, which takes the click. */
    public View container;

    public void setContainer(View container) {
        this.container = container;
    }
}
