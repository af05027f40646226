package androidx.loader.content;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.widget.HapticFeedbackHelper;

import com.elvalio.itelmobiledialer.service.contact.ContactSyncService;

/**
 * The app's content observers under one class: a selects what a change does, b is the object
 * that registered it. Kind 1 reloads the contacts of a ContactSyncService; kind 4 re-reads the
 * system haptic feedback setting for a HapticFeedbackHelper. Changes are delivered on the main
 * thread.
 */
public final class TaggedContentObserver extends ContentObserver {

    public final int a;
    public final Object b;

    public TaggedContentObserver(Object b, int a) {
        super(new Handler(Looper.getMainLooper()));
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (a) {
            case 1:
                ((ContactSyncService) b).handleContactData();
                break;
            case 4: {
                HapticFeedbackHelper helper = (HapticFeedbackHelper) b;
                helper.hapticEnabled = Settings.System.getInt(
                        helper.host.getContentResolver(), "haptic_feedback_enabled", 0) == 1;
                break;
            }
            default:
                break;
        }
    }
}
