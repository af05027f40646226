package appconfig

/** Collects the message features; BaseApplication copies them into MessageSettings. */
class MessageSettingsBuilder {
    var messageDelete = false
    var messageReactions = false
    var typingIndicator = false
    var messageEdit = false
    var deliveryReports = false
    var readReceipts = false
}
