package li;

/**
 * The directory search over signalling: SignUpHandler fetches the one instance where a search
 * answer comes in or is complete. The search text is SignUpHandler.lastSignUpText.
 */
public final class SearchContactManager {
    private static SearchContactManager instance;

    public static synchronized SearchContactManager getInstance() {
        if (instance == null) {
            instance = new SearchContactManager();
        }
        return instance;
    }
}
