package display

/** What the contact and chat screens show. */
object UiFeatures {
    @JvmField var showStatus = false
    @JvmField var showProfilePicture = false
    @JvmField var showLastSeen = false
    @JvmField var showVideoButton = false
    @JvmField var showCallButton = false
    @JvmField var showFavourites = false
    @JvmField var showRecents = false
    @JvmField var showChatButton = false
    @JvmField var showOnlineIndicator = false
    @JvmField var showBlockOption = false
}
