/*
 * Single-method listener that receives each dispatched GPSEvent and answers with a boolean.
 */
package app.delegate;

import com.elvalio.itelmobiledialer.gps.GPSEvent;

public interface GPSEventListener {
    boolean performOnGPSEvent(GPSEvent event);
}
