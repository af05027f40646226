package config;

/** How the contact lists look: whether each section opens with its initial letter. */
public final class ContactListConfig {
    public static boolean showHeaderCharacter = true;

    private ContactListConfig() {
    }
}
