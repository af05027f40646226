package features

import app.common.constants.CallSettings

/** The group features the app offers. */
object GroupSettings {
    /** Group calls, which the Chats rows and the calls to members added while a call runs read as CallSettings.groupCallEnabled. */
    var groupCallEnabled: Boolean
        get() = CallSettings.groupCallEnabled
        set(value) {
            CallSettings.groupCallEnabled = value
        }
    @JvmField var groupChatEnabled = false
    @JvmField var groupCreationEnabled = false
    @JvmField var groupAdminEnabled = false
    @JvmField var groupInviteLinkEnabled = false
}
