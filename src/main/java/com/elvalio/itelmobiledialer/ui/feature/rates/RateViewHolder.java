/*
 * Holds the name and per-minute rate TextViews of one rate row; they are found once when the
 * holder is created, so binds need no repeated lookups.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public class RateViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final TextView rateView;

    public RateViewHolder(@NonNull View itemView) {
        super(itemView);

        nameView = itemView.findViewById(ViewIds.tvName);
        rateView = itemView.findViewById(ViewIds.tvPhoneCallRate);
    }
}
