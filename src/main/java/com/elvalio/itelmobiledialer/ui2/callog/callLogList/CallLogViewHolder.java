/*
 * Holds one row view of the call log list; the constructor leaves binding null, so the creator
 * assigns it.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogList;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallLogItemBinding;

public final class CallLogViewHolder extends RecyclerView.ViewHolder {

    public CallLogItemBinding binding;

    public CallLogViewHolder(View itemView) {
        super(itemView);
    }
}
