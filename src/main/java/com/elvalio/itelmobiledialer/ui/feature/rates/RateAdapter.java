/*
 * Binds a list of Rate objects into RecyclerView rows; each row is inflated from the single-item
 * rate layout and shows the rate's name and a per-minute text through a RateViewHolder.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.StringRes;

import com.solnetro.base.data.api.rates.Rate;

import java.util.ArrayList;
import java.util.Locale;

public final class RateAdapter extends RecyclerView.Adapter {
    public final FragmentActivity context;
    public final ArrayList<Rate> rates;

    public RateAdapter(FragmentActivity context, ArrayList<Rate> rates) {
        this.context = context;
        this.rates = rates;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing viewGroup with attach set to false keeps the layout params from the XML, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes.rate_sub_lv_single_item, viewGroup, false);
        return new RateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RateViewHolder holder = (RateViewHolder) viewHolder;
        Rate rate = rates.get(position);
        // A null entry skips binding, so the row's text views keep whatever they showed before.
        if (rate != null) {
            holder.nameView.setText(rate.getName());

            // The unit_per_min string is the format pattern, filled with getRate() using the
            // device's default locale.
            String countryRate = String.format(Locale.getDefault(),
                    context.getString(StringRes.unit_per_min), rate.getRate());
            holder.rateView.setText(countryRate);
        }
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }
}
