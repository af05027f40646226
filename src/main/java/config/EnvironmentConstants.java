package config;

/**
 * Switches of the chat screens that the build fixes. isSenderNameEnabled lets the chat window draw
 * the sender's name over a run of bubbles from the same sender on the same day.
 */
public final class EnvironmentConstants {
    public static boolean isSenderNameEnabled = true;

    private EnvironmentConstants() {
    }
}
