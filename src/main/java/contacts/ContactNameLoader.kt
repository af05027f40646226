package contacts

/**
 * The owner of a contact-name lookup by number (SwitchTaskRunnable kind 28), which hands the name
 * to its ContactNameCallback on the UI thread.
 */
class ContactNameLoader
