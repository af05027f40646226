/*
 * Defers one of two burn actions: kind 0 casts the payload to BurnTimerListAdapter for
 * BurnTimePicker.applySelectedIndex, and any other kind casts it to Message for
 * BurnHelper.burnNow.
 */
package com.solnetro.base.im.messageBurn;

import com.solnetro.base.data.db.entities.message.Message;

public final /* synthetic */ class BurnActionRunnable implements Runnable {
   public final /* synthetic */ Object payload;
   public final /* synthetic */ int kind;

   public /* synthetic */ BurnActionRunnable(final Object payload, final int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // The payload is cast only when run, so a payload that does not match its kind fails with
      // ClassCastException here.
      switch (this.kind) {
         case 0: {
            BurnTimePicker.applySelectedIndex((BurnTimerListAdapter) payload);
            return;
         }
         default: {
            BurnHelper.burnNow((Message) payload);
            return;
         }
      }
   }
}
