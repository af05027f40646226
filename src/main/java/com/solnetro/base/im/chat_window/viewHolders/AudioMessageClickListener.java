/*
 * Click listener that holds an audio message holder and its message. On click it passes both, plus
 * the clicked view, to one of two static AudioMessageViewHolder handlers, picked by an integer
 * type fixed at construction.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final /* synthetic */ class AudioMessageClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ AudioMessageViewHolder holder;
    public final /* synthetic */ Message message;

    public /* synthetic */ AudioMessageClickListener(AudioMessageViewHolder holder, Message message, int type) {
        this.type = type;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to onAudioContentClick; any other value, not only 1, goes to
        // onAudioActionClick.
        switch (this.type) {
            case 0:
                AudioMessageViewHolder.onAudioContentClick(this.holder, this.message, view);
                return;
            default:
                AudioMessageViewHolder.onAudioActionClick(this.holder, this.message, view);
                return;
        }
    }
}
