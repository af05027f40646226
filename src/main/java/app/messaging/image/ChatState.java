/*
 * Holds process-wide static state: two flags copied from the feature flags when the class loads,
 * three shared lists and a map from long to long.
 */
package app.messaging.image;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.constants.FeatureFlags;

public abstract class ChatState {
    /**
     * The flag values are copied once at class initialization, so these fields keep those values
     * for the life of the process.
     */
    public static final boolean debugEnabled = FeatureFlags.debug;
    public static final boolean fetchEnabled = FeatureFlags.historySyncEnabled;
    public static final ArrayList<Long> recentMessages = new ArrayList<>();
    public static final ArrayList pendingUploads = new ArrayList();
    public static final ArrayList pendingDownloads = new ArrayList();
    public static final HashMap<Long, Long> cachedSessions = new HashMap<>();
}
