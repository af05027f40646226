/*
 * EventData carrying one final string value, set at construction.
 */
package app.event;

import com.solnetro.base.apputil.dialer.EventData;

public final class LabelEvent extends EventData {
   public final String value;

   public LabelEvent(String value) {
      this.value = value;
   }
}
