/*
 * RecyclerView row holder around one view; its binding field starts null until something assigns
 * it after construction.
 */
package com.elvalio.itelmobiledialer.ui.feature.tour;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TwoImageBinding;

public final class TourViewHolder extends RecyclerView.ViewHolder {
    public TwoImageBinding binding;

    public TourViewHolder(View view) {
        super(view);
    }
}
