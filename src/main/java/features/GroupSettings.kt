package features

/** The group features the app offers. */
object GroupSettings {
    @JvmField var groupCallEnabled = false
    @JvmField var groupChatEnabled = false
    @JvmField var groupCreationEnabled = false
    @JvmField var groupAdminEnabled = false
    @JvmField var groupInviteLinkEnabled = false
}
