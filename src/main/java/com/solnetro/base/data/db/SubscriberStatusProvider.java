package com.solnetro.base.data.db;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.solnetro.base.data.common.CommonData;

/**
 * Whether a number is an app user and what its presence is, from CommonData's in-memory copy of
 * the subscriber table, so that lists can ask on the UI thread.
 */
public final class SubscriberStatusProvider {

    private SubscriberStatusProvider() {
    }

    public static boolean isSubscriber(String number) {
        return number != null && CommonData.subscriberPhoneNumberToLookUpKey.containsKey(number);
    }

    /** The number's presence; Offline for a number that is not an app user. */
    public static PresenceState getPresenceStatus(String number) {
        Integer code = number == null ? null : CommonData.subscriberNumberToPresence.get(number);
        return code == null ? PresenceState.Offline : PresenceState.getState(code);
    }

    public static boolean isOnline(String number) {
        return getPresenceStatus(number) == PresenceState.Online;
    }
}
