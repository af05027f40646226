package callbacks;

/** Told that the user pulled a list to refresh it. */
public interface StringConsumer {
    void onDataRefresh();
}
