package messaging

/** The message features the chat offers. */
object MessageSettings {
    @JvmField var deliveryReports = false
    @JvmField var readReceipts = false
    @JvmField var typingIndicator = false
    @JvmField var messageEdit = false
    @JvmField var voiceMessages = false
    @JvmField var locationMessages = false
    @JvmField var messageDelete = false
    @JvmField var stickerMessages = false
    @JvmField var gifMessages = false
    @JvmField var linkPreview = false
    @JvmField var messageReactions = false
}
