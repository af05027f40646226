/*
 * Plays short vibrations only when the app holds the vibrate permission and the system haptic
 * feedback setting is on. register() must run first: it fetches the Vibrator, reads the setting,
 * and registers hapticObserver on the setting's URI until the host is destroyed.
 * vibrateWithThrottle() then checks the cached state and a timestamp kept between calls.
 */
package app.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Short vibrations that follow the system haptic feedback setting.
 */
public final class HapticFeedbackHelper {

    public final FragmentActivity host;
    /**
     * Registered on the haptic setting URI in register() and unregistered on ON_DESTROY; it is
     * constructed with a reference to this helper.
     */
    public final androidx.loader.content.TaggedContentObserver hapticObserver;

    public Vibrator vibrator;
    public boolean hapticEnabled;
    public long lastVibrateTime;

    public HapticFeedbackHelper(FragmentActivity host) {
        this.host = host;
        this.hapticObserver = new androidx.loader.content.TaggedContentObserver(this, 4);
    }

    /** Gets the vibrator if permitted, reads the haptic feedback setting and watches it for changes. */
    public void register() {
        if (host.getPackageManager().checkPermission(Manifest.permission.VIBRATE, host.getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            vibrator = (Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // A missing setting reads as 0; only the value 1 turns haptics on.
        hapticEnabled = Settings.System.getInt(
                host.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
        Uri uri = Settings.System.getUriFor("haptic_feedback_enabled");
        host.getContentResolver().registerContentObserver(uri, false, hapticObserver);
        // The observer unregisters hapticObserver and removes itself on ON_DESTROY, so each
        // register() call cleans up once.
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.getContentResolver().unregisterContentObserver(hapticObserver);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    /**
     * Vibrates for 50 ms, at most once every 125 ms.
     */
    public void vibrateWithThrottle() {
        if (vibrator == null || !hapticEnabled) return;
        long currentTime = SystemClock.uptimeMillis();
        int vibrationDuration = 50;
        // lastVibrateTime starts at 0, so the first call vibrates; later, a call 100 ms after a
        // vibration is skipped, while one 125 ms after it vibrates.
        if (currentTime - lastVibrateTime >= 125) {
            vibrator.vibrate(vibrationDuration);
            lastVibrateTime = currentTime;
        }
    }
}
