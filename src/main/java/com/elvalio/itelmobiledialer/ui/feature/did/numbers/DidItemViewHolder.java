package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the DID list (available_did_list_item), looked up once by
 * DidListAdapter and kept in the row's tag so that a recycled row skips the lookups.
 */
public final class DidItemViewHolder {
    public TextView number;
    public TextView name;
    public TextView expDate;
    public TextView cost;
    public TextView statusText;
    public TextView callAvailable;
    public TextView smsAvailable;
    public TextView orderDate;
    public View layout;
    public View rejectLayout;
    public TextView reasonText;
    public ImageView callCheck;
    public ImageView smsCheck;
    public ImageView socialIcon;
}
