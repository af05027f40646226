package app.signal;

/**
 * The services and screen features of the whole process; BaseApplication switches the services on
 * at start, and every flag that nothing sets stays false.
 */
public final class ServiceFlags {
    private ServiceFlags() {
    }

    public static boolean sipMessaging;
    public static boolean imSync;
    public static boolean websocketEnabled;
    public static boolean analyticsEnabled;
    public static boolean usageStats;
    public static boolean crashReport;
    public static boolean locationTracking;
    public static boolean databaseService;

    /** Contact details options. */
    public static boolean audioCallEnabled;
    public static boolean videoCallEnabled;
    public static boolean makeVideoCallEnabled;
    public static boolean freeCallEnabled;
    public static boolean paidAudioEnabled;
    public static boolean paidVideoEnabled;
    public static boolean messageEnabled;
    public static boolean shareEnabled;
    public static boolean blockEnabled;
    public static boolean deleteEnabled;
    public static boolean spamEnabled;
    public static boolean profileEnabled;
    public static boolean callLogEnabled;
    public static boolean lastOnlineEnabled;
    public static boolean inviteButtonEnabled;
    public static boolean nonSubscriberOptionEnabled;

    /** Group details sections. */
    public static boolean sFeature_CallLog;
    public static boolean sFeature_GroupMedia;
    public static boolean sFeature_GroupMember;
    public static boolean sFeature_SharedMedia;
    public static boolean sFeature_Notification;
}
