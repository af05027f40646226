/*
 * Feeds recharge report entries to a list view, one row per entry in the public reports list,
 * which callers must set before the list asks for a count. getView reuses a recycled row when one
 * is passed in and reads its RechargeReportHolder back from the view tag. Otherwise it inflates a
 * new row and stores a fresh holder as that tag. It then writes the entry's gateway type,
 * formatted description, date and preformatted amount into the holder's views.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.model.ReportObj;

import java.util.ArrayList;

import app.common.constants.MiscSettings;

import app.res.LayoutRes;
import app.res.StringRes;

public final class ReportAdapter extends BaseAdapter {

    /**
     * Raw list of ReportObj entries, cast on each read; getCount throws NullPointerException while
     * it is still null.
     */
    public ArrayList reports;

    public final int getCount() {
        return reports.size();
    }

    public final Object getItem(int position) {
        return reports.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {

        RechargeReportHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.recharge_card_number_individual, null);
            holder = new RechargeReportHolder(convertView);
            // The tag carries the holder, so the recycled branch can cast it back without calling
            // findViewById again.
            convertView.setTag(holder);
        }
        else {
            holder = (RechargeReportHolder) convertView.getTag();
        }
        boolean enableLogs = MiscSettings.enableLogs;
        holder.rechargeType.setText(((ReportObj) reports.get(position)).getGatewayType());

        final String trnx_info_fmt = Supplier.getString(StringRes.trnx_info);
        String trnxInfo = ((ReportObj) reports.get(position)).getDescription();
        // The trnx_info string resource is a format pattern, and the entry's description is
        // substituted into it.
        String trnx_info = String.format(trnx_info_fmt, trnxInfo);
        holder.transactionId.setText(trnx_info);
        holder.date.setText(((ReportObj) reports.get(position)).getDate());

        String formattedAmount = ((ReportObj) reports.get(position)).getFormattedAmount();
        holder.amount.setText(formattedAmount);

        return convertView;
    }
}
