package logging;

import com.elvalio.logger.Timber;

/** The signalling log: lines about the packets that sign-up and registration send. */
public final class SignalLogger {
    private SignalLogger() {
    }

    public static void log(String message) {
        Timber.i("signal: %s", message);
    }
}
