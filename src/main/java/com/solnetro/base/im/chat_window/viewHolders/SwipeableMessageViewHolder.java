/*
 * Lets a message holder expose its row, reply icon and swipeable content views.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;
import android.widget.ImageView;

public interface SwipeableMessageViewHolder {
    View getRowView();
    ImageView getReplyIcon();
    View getSwipeableContent();
}
