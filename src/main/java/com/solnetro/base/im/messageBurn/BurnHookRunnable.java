/*
 * Defers one of two BurnTimerHook calls about a message's remaining burn time: kind 0 passes
 * timestamp, name and the payload as a String to updateRemainingTimeText, and any other kind
 * passes name, the payload as a TextMessageViewHolder, and timestamp to showRemainingTimeFor.
 */
package com.solnetro.base.im.messageBurn;

import com.solnetro.base.im.chat_window.viewHolders.TextMessageViewHolder;

public final /* synthetic */ class BurnHookRunnable implements Runnable {
   public final /* synthetic */ String name;
   public final /* synthetic */ Object payload;
   public final /* synthetic */ long timestamp;
   public final /* synthetic */ int kind;

   public /* synthetic */ BurnHookRunnable(final String name, final Object payload, final long timestamp, final int kind) {
      this.kind = kind;
      this.name = name;
      this.payload = payload;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            // The two targets take the same values in different orders, so timestamp comes first
            // here and last below.
            BurnTimerHook.updateRemainingTimeText(this.timestamp,
                    name, (String) payload);
            return;
         }
         default: {
            BurnTimerHook.showRemainingTimeFor(
                    name, (TextMessageViewHolder) payload, timestamp);
            return;
         }
      }
   }
}
