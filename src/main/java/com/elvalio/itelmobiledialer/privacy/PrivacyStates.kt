package com.elvalio.itelmobiledialer.privacy

/**
 * Who may see a piece of the user's profile. The ordinal is the value stored and sent for the
 * setting: 0 everyone, 1 the user's contacts, 2 nobody.
 */
enum class PrivacyStates {
    EveryOne,
    MyContacts,
    NoBody
}
