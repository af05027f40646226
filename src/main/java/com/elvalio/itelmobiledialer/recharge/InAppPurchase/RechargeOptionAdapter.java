/*
 * Displays the activity's recharge options in a RecyclerView, reading prices and the selection
 * directly from GoogleInAppPurchaseActivity on each bind. Each row shows the price twice, in a
 * title view and a subtitle view. The selected row shows only the title, and every other row shows
 * only the subtitle. Taps go to a PurchaseClickListener that is built on each bind with the row
 * position.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.preference.PreferenceDataManager;

import app.databinding.RelativeItemBinding;
import app.res.LayoutRes;

public final class RechargeOptionAdapter extends RecyclerView.Adapter {

    public final GoogleInAppPurchaseActivity activity;


    public RechargeOptionAdapter(GoogleInAppPurchaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        RelativeItemBinding binding = DataBindingUtil.inflate(layoutInflater, LayoutRes.google_in_app_purchase_single_item, viewGroup, false);

        RechargeOptionViewHolder holder = new RechargeOptionViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeOptionViewHolder viewHolder = (RechargeOptionViewHolder) holder;
        float cost = ((RechargeOption) activity.amounts.get(position)).price;
        // Formats the price with two decimals followed by the stored currency, so 4.5 becomes
        // "4.50" and then the currency.
        String title = String.format("%.2f %s", cost, PreferenceDataManager.getCurrency());

        viewHolder.binding.titleText.setText(title);
        viewHolder.binding.subtitleText.setText(title);

        if (activity.selectedIndex == position) {
            viewHolder.binding.titleText.setVisibility(View.VISIBLE);
            viewHolder.binding.subtitleText.setVisibility(View.GONE);
        } else {
            viewHolder.binding.titleText.setVisibility(View.GONE);
            viewHolder.binding.subtitleText.setVisibility(View.VISIBLE);

        }

        // Rebuilt on every bind so the listener carries the row's current position.
        PurchaseClickListener purchaseClickListener = new PurchaseClickListener(position, 0, this);
        viewHolder.binding.rootLayout.setOnClickListener(purchaseClickListener);

    }



    @Override
    public final int getItemCount() {
        // The row count is read live from activity.amounts on each call.
        return activity.amounts.size();
    }
}
