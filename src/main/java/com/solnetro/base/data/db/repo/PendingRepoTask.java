/*
 * Runs one of two deferred repository actions on whatever thread executes it. Mode 0 refreshes a
 * message's link preview, and mode 1 generates and sends a subscriber for a key and value.
 */
package com.solnetro.base.data.db.repo;

import com.solnetro.base.data.db.entities.message.Message;

public final class PendingRepoTask implements Runnable {

     public final int mode;
     public final Object payload;
     public final String key;

     public PendingRepoTask(Message message, String key) {
          mode = 0;
          this.payload = message;
          this.key = key;
     }

     public PendingRepoTask(String key, String value) {
          mode = 1;
          this.key = key;
          this.payload = value;
     }

     @Override
     public final void run() {
          // Any mode other than 0 takes the subscriber path, so the payload must then be a String.
          switch (mode) {
               case 0: MessageRepo.updateLinkPreview((Message) payload, key); break;
               default: SubscriberSenderEntityRepo.get().generateAndSendSubscriber(key, (String) payload); break;
          }
     }
}
