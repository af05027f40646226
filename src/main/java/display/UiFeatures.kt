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
    /** The contact details' last-online row, which reads it as ServiceFlags.lastOnlineEnabled. */
    var showLastSeen: Boolean
        get() = ServiceFlags.lastOnlineEnabled
        set(value) {
            ServiceFlags.lastOnlineEnabled = value
        }
    /** The contact details' video call button, which reads it as ServiceFlags.videoCallEnabled. */
    var showVideoButton: Boolean
        get() = ServiceFlags.videoCallEnabled
        set(value) {
            ServiceFlags.videoCallEnabled = value
        }
    /** The contact details' audio call button, which reads it as ServiceFlags.audioCallEnabled. */
    var showCallButton: Boolean
        get() = ServiceFlags.audioCallEnabled
        set(value) {
            ServiceFlags.audioCallEnabled = value
        }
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
