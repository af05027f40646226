package app.signal

import app.common.constants.FeatureFlags

/**
 * The services and screen features of the whole process; BaseApplication switches the services on
 * at start, and every flag that nothing sets stays false.
 */
object ServiceFlags {
    @JvmField var sipMessaging = false
    @JvmField var imSync = false
    @JvmField var websocketEnabled = false
    @JvmField var analyticsEnabled = false
    @JvmField var usageStats = false
    @JvmField var crashReport = false
    @JvmField var locationTracking = false
    @JvmField var databaseService = false

    /** Contact details options. */
    @JvmField var audioCallEnabled = false
    @JvmField var videoCallEnabled = false
    @JvmField var makeVideoCallEnabled = false
    @JvmField var freeCallEnabled = false
    @JvmField var paidAudioEnabled = false
    @JvmField var paidVideoEnabled = false
    @JvmField var messageEnabled = false
    @JvmField var shareEnabled = false
    @JvmField var blockEnabled = false
    @JvmField var deleteEnabled = false
    @JvmField var spamEnabled = false
    @JvmField var profileEnabled = false
    /** The contact details' call history, which BaseApplication turns on as FeatureFlags.callLogEnabled. */
    var callLogEnabled: Boolean
        get() = FeatureFlags.callLogEnabled
        set(value) {
            FeatureFlags.callLogEnabled = value
        }
    @JvmField var lastOnlineEnabled = false
    @JvmField var inviteButtonEnabled = false
    @JvmField var nonSubscriberOptionEnabled = false

    /** Group details sections. */
    @JvmField var sFeature_CallLog = false
    @JvmField var sFeature_GroupMedia = false
    @JvmField var sFeature_GroupMember = false
    @JvmField var sFeature_SharedMedia = false
    @JvmField var sFeature_Notification = false
}
