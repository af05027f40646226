/*
 * Shows detailed referral reports in a RecyclerView, one row per report in the list given at
 * construction. onCreateViewHolder inflates each row through data binding and keeps the binding on
 * a ReferralViewHolder. onBindViewHolder does not fill the row itself. It passes the adapter, the
 * report at that position, the holder and its context to a task run through Executor.ex.
 */
package com.elvalio.itelmobiledialer.ui.feature.referral;

import app.dialer.tasks.TaskRunnable2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.referral.ReferralDetailedReport;
import com.solnetro.base.data.db.Executor;

import java.util.List;

import app.res.LayoutRes;

import app.databinding.FiveTextBinding;

public final class ReferralHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Stored by reference, so the caller's later changes to this list are what getItemCount and
     * binding see.
     */
    public final List<ReferralDetailedReport> reports;

    public ReferralHistoryAdapter(final List<ReferralDetailedReport> reports) {
        this.reports = reports;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ReferralViewHolder holder = (ReferralViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        ReferralDetailedReport r = reports.get(position);

        // The row is filled in on the executor; 13 selects the referral row task
        Executor.ex(new TaskRunnable2(13, this, r, holder, context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FiveTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , LayoutRes.refer_history_single_item
                , parent, false);

        ReferralViewHolder holder = new ReferralViewHolder(binding.getRoot());
        holder.binding = binding;
        return holder;
    }
}
