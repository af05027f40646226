package logging;

/** What a fine-grained log line is about, by name (AppUtils2.logFine). */
public class LogContext {
    public final String name;

    public LogContext(String name) {
        this.name = name;
    }
}
