package appconfig

/** Collects the app's feature switches; BaseApplication copies the final values into FeatureFlags. */
class FeatureFlagsBuilder {
    var oneWayCall = false
    var messaging = false
    var signUp = false
    var chatPrivacy = false
    var jettyWebSocket = false
    var audioVideoCall = false
    var paidCall = false
    var video = false
    var imChat = false
    var aboutApp = false
    var rating = false
    var shortcut = false
    var numberActivation = false
    var inAppNotification = false
    var whatIsNew = false
    var showChatWithAdmin = false
    var serverRecording = false
    var imHistory = false
    var headset = false
    var messageLength = 0

    companion object {
        /** Country codes and names where the app may be used; shared by all builders. */
        @JvmField
        val countryCodes = ArrayList<String>()
    }
}
