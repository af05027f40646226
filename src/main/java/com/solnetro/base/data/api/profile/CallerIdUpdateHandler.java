package com.solnetro.base.data.api.profile;

import android.text.TextUtils;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.logger.Timber;

/** The caller-id handler of ProfileApi: a caller id that the server gives the signed-in user is stored. */
final class CallerIdUpdateHandler {
    private CallerIdUpdateHandler() {
    }

    static void notifyCallerIdUpdated(String username, String cid) {
        Timber.d("profile caller id of %s: %s", username, cid);
        if (!TextUtils.isEmpty(cid) && TextUtils.equals(username, PreferenceDataManager.getUserName())) {
            PreferenceDataManager.setUserPhoneNo(cid);
        }
    }
}
