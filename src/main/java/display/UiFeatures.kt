package display

import app.common.constants.FeatureFlags
import app.signal.ServiceFlags

/** What the contact and chat screens show. */
object UiFeatures {
    @JvmField var showStatus = false
    /** My Account's picture, which its binding reads as FeatureFlags.showAvatarImage. */
    var showProfilePicture: Boolean
        get() = FeatureFlags.showAvatarImage
        set(value) {
            FeatureFlags.showAvatarImage = value
        }
    @JvmField var showLastSeen = false
    @JvmField var showVideoButton = false
    @JvmField var showCallButton = false
    @JvmField var showFavourites = false
    @JvmField var showRecents = false
    @JvmField var showChatButton = false
    @JvmField var showOnlineIndicator = false
    /** The contact details' block and unblock rows, which read it as ServiceFlags.blockEnabled. */
    var showBlockOption: Boolean
        get() = ServiceFlags.blockEnabled
        set(value) {
            ServiceFlags.blockEnabled = value
        }
}
