/*
 * An empty subclass of android.os.Binder that adds no fields or methods.
 */
package app.dialer.tasks;

import android.os.Binder;

public final class DialerBinder extends Binder {
}
