/*
 * EventData carrying one final text string, set at construction.
 */
package app.event;

import com.solnetro.base.apputil.dialer.EventData;

public final class TextEvent extends EventData {
   public final String text;

   public TextEvent(String text) {
      this.text = text;
   }
}
