package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;

/** The note at the top of an end-to-end encrypted chat. */
public class E2EViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvMessage;

    public E2EViewHolder(@NonNull View itemView) {
        super(itemView);
        tvMessage = itemView.findViewById(R.id.tvMessage);
    }

    public void bindView() {
        if (tvMessage != null) {
            tvMessage.setText(R.string.end_to_end_encrypted_chat);
        }
    }
}
