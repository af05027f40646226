package channels;

import app.notification.NotificationChannelManager;

/**
 * Makes sure the app's notification channels are registered before a job that posts
 * notifications runs. The first call marks them as set up; when the manager already exists it
 * registers them, otherwise the manager's own createChannels, which calls this first, does.
 */
public final class ChannelUtil {
    private static volatile boolean ready;

    private ChannelUtil() {
    }

    public static void prepare() {
        ensureInitialized();
    }

    public static void initialize() {
        ensureInitialized();
    }

    public static synchronized void ensureInitialized() {
        if (ready) {
            return;
        }
        ready = true;
        NotificationChannelManager manager = NotificationChannelManager.instance;
        if (manager != null && manager.notificationManager != null) {
            manager.createChannels();
        }
    }
}
