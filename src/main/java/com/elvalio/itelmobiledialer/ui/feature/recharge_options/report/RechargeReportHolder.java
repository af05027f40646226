/*
 * Holds the four text views of one recharge report row, looked up once from the row view so an
 * adapter can reuse them on each bind instead of searching the view tree again.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

public class RechargeReportHolder {

    public final TextView rechargeType;
    public final TextView date;
    public final TextView amount;
    public final TextView transactionId;

    public RechargeReportHolder(View view) {
        rechargeType = view.findViewById(ViewIds.rechargeType);
        date = view.findViewById(ViewIds.date);
        amount = view.findViewById(ViewIds.amount);
        transactionId = view.findViewById(ViewIds.transactionID);
    }
}
