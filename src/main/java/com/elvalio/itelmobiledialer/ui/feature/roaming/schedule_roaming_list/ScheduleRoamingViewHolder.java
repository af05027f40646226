/*
 * Keeps a scheduled roaming row's binding, cast to ImageTextItemBinding, and the adapter that
 * created it, so binding code can reach both the row's views and the adapter's items.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextItemBinding;

public final class ScheduleRoamingViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextItemBinding binding;
    public final ScheduleRoamingAdapter adapter;

    public ScheduleRoamingViewHolder(ScheduleRoamingAdapter adapter, ViewDataBinding view) {
        super(view.getRoot());
        this.adapter = adapter;
        this.binding = (ImageTextItemBinding) view;
    }
}
