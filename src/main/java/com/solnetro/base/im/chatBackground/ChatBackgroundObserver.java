/*
 * Relays each Boolean from an observed LiveData to the chat background activity: kind 0 calls
 * showRemovedResult, any other kind calls showSelectedResult, and a non-Boolean value throws
 * ClassCastException.
 */
package com.solnetro.base.im.chatBackground;

import androidx.lifecycle.Observer;

public final class ChatBackgroundObserver implements Observer {
   public final int kind;
   public final ChatBackgroundActivity activity;

   public ChatBackgroundObserver(ChatBackgroundActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      if (this.kind != 0) {
         this.activity.showSelectedResult((Boolean) value);
      } else {
         this.activity.showRemovedResult((Boolean) value);
      }
   }
}
