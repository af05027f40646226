package contacts

/** Gets the contact name found for a number (null when the number is no contact), on the UI thread. */
interface ContactNameCallback {
    fun onContactName(number: String, name: String?)
}
