/*
 * Holds one row view of the call history list; the constructor leaves binding null, so the code
 * that creates the holder assigns it.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallLogDetailsBinding;

public final class CallLogDetailsViewHolder extends RecyclerView.ViewHolder {

    public CallLogDetailsBinding binding;

    public CallLogDetailsViewHolder(View itemView) {
        super(itemView);
    }
}
