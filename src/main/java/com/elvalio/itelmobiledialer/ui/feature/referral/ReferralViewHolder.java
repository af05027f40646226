/*
 * Holds a referral row's root view and its data binding, which the adapter sets right after
 * construction.
 */
package com.elvalio.itelmobiledialer.ui.feature.referral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FiveTextBinding;

public final class ReferralViewHolder extends RecyclerView.ViewHolder {

    public FiveTextBinding binding;

    public ReferralViewHolder(View itemView) {
        super(itemView);
    }
}
