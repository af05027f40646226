/*
 * Defers one of two burn tasks: kind 0 loads the saved timer choice into a BurnTimerListAdapter
 * through BurnTimePicker, and any other kind shows a message's remaining time in a
 * TextMessageViewHolder.
 */
package com.solnetro.base.im.messageBurn;

import com.solnetro.base.data.util.Message;
import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;

public final /* synthetic */ class BurnTaskRunnable implements Runnable {
   public final /* synthetic */ Object payload;
   public final /* synthetic */ Object target;
   public final /* synthetic */ int kind;

   /**
    * Unlike the other burn runnables, this constructor takes kind first.
    */
   public /* synthetic */ BurnTaskRunnable(final int kind, final Object payload, final Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            final BurnTimerListAdapter burnTimerListAdapter = (BurnTimerListAdapter) target;
            BurnTimePicker.loadSelectedBurnTimer((String) payload, burnTimerListAdapter);
            return;
         }
         default: {
            // This Message is the data.util type, not the entity Message that BurnActionRunnable
            // casts to.
            BurnTimerHook.showRemainingTime((Message) payload, (TextMessageViewHolder) target);
            return;
         }
      }
   }
}
