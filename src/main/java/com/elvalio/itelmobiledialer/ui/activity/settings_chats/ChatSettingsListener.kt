package com.elvalio.itelmobiledialer.ui.activity.settings_chats

/**
 * The click handler of the chat settings layout; the binding hands its clicks to the
 * ChatSettingsActivity that implements it.
 */
interface ChatSettingsListener
