/*
 * Click listener that holds only a type code and passes the clicked view to one of three static
 * CallViewHolder handlers.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

public final /* synthetic */ class CallClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public /* synthetic */ CallClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // 0 reaches the audio call handler and 1 the video one; every other value, negatives
        // included, reaches onCallDetailsClick.
        switch (this.type) {
            case 0:
                CallViewHolder.onAudioCallClick(view);
                return;
            case 1:
                CallViewHolder.onVideoCallClick(view);
                return;
            default:
                CallViewHolder.onCallDetailsClick(view);
                return;
        }
    }
}
