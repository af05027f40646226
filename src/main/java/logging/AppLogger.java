package logging;

import java.util.logging.Logger;

/** The java.util.logging logger that the task helpers write their fine-grained lines to. */
public final class AppLogger {
    public static final Logger logger = Logger.getLogger(AppLogger.class.getName());

    private AppLogger() {
    }
}
