package logging;

/** Where a fine-grained log line comes from, by name (AppUtils2.logFine). */
public class LogSource {
    public final String name;

    public LogSource(String name) {
        this.name = name;
    }
}
