/*
 * Receives FCM data messages, turns each data map into a JSONObject and passes it to
 * PushMessageHandler while holding a partial wake lock. onCreate creates both the handler and the
 * lock, and onMessageReceived recreates the handler if it is missing. New tokens are saved to
 * preferences.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import android.content.Context;
import android.os.PowerManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import org.json.JSONObject;

public class ReveFirebaseMessagingService extends FirebaseMessagingService {

    private static final String WAKE_LOCK_TAG = "ReveFirebaseMessagingService:WakeLock";
    PushMessageHandler pushMessageHandler;
    private PowerManager.WakeLock wakeLock;

    /**
     * Acquires only when the lock is not already held; the 30-second timeout releases it even if
     * release is never reached.
     */
    private void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(30000); // Hold lock for 30 seconds
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * The token is written only when it differs from the saved one, and the registration type is
     * then marked "GMS".
     */
    private void storeRegIdInPref(String token) {
        if (token != null) {
            String prevToken = PreferenceDataManager.quickGet("gcm_registration_id", "");
            if (!token.equals(prevToken)) {
                PreferenceDataManager.forcePut("gcm_registration_id", token);
                PreferenceDataManager.forcePut("gcm_registration_type", "GMS");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pushMessageHandler = new PushMessageHandler(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
    }


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The lock is taken before handling and released in finally, so it is dropped even when
        // handling throws.
        acquireWakeLock();
        try {
            if (pushMessageHandler == null) {
                pushMessageHandler = new PushMessageHandler(this);
            }
            Timber.d("getPriority: %s", message.getPriority());
            pushMessageHandler.handlePushMessage(new JSONObject(message.getData()), message.getSentTime());
        } finally {
            releaseWakeLock();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Timber.i("onNewToken: %s", token);
        storeRegIdInPref(token);
    }
}
