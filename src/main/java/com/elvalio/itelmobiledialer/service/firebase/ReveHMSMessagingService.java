/*
 * Receives HMS push messages and passes their data, parsed as JSON, to PushMessageHandler; unlike
 * the FCM service it holds no wake lock. New tokens are saved under HMS-specific preference keys.
 */
package com.elvalio.itelmobiledialer.service.firebase;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class ReveHMSMessagingService extends HmsMessageService {
    PushMessageHandler pushMessageHandler;

    /**
     * Writes the token and the "HMS" type only when the token differs from the saved one.
     */
    private void storeRegIdInPref(String token) {
        if (token != null) {
            String prevToken = PreferenceDataManager.quickGet("hms_registration_id", "");
            if (!token.equals(prevToken)) {
                PreferenceDataManager.quickPut("hms_registration_id", token);
                PreferenceDataManager.quickPut("hms_registration_type", "HMS");
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        pushMessageHandler = new PushMessageHandler(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Timber.d("called...");
        // Recreates the handler in case onCreate has not set it.
        if (pushMessageHandler == null) {
            pushMessageHandler = new PushMessageHandler(this);
        }
        try {
            // The data is parsed as JSON text; malformed data throws JSONException, which is
            // rethrown unchecked before handlePushMessage's own catch can handle it.
            pushMessageHandler.handlePushMessage(new JSONObject(message.getData()), message.getSentTime());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Timber.d("onNewToken: %s", s);
        storeRegIdInPref(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
        Timber.e("onSendError: %s", e.getMessage());
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        Timber.e("onTokenError: %s", e.getMessage());
    }
}
