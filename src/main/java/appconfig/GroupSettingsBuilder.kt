package appconfig

/** Collects the group features; BaseApplication copies them into GroupSettings. */
class GroupSettingsBuilder {
    var groupAdminEnabled = false
    var groupChatEnabled = false
    var groupCreationEnabled = false
    var groupCallEnabled = false
    var groupInviteLinkEnabled = false
}
