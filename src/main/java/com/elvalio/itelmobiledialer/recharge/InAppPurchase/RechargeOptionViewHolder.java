/*
 * Holds one recharge row; the adapter sets binding right after construction, so it stays null
 * until then.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RelativeItemBinding;

public final class RechargeOptionViewHolder extends RecyclerView.ViewHolder {

    public RelativeItemBinding binding;

    public RechargeOptionViewHolder(View v) {
        super(v);

    }
}
