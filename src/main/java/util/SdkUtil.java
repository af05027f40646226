package util;

import com.elvalio.logger.Timber;

/** Small helpers of the SIP chat layer. */
public final class SdkUtil
{
    private SdkUtil()
    {
    }

    public static long currentTime()
    {
        return System.currentTimeMillis();
    }

    /** The members as one ";"-separated text, as group headers carry them. */
    public static String joinMembers(String[] members)
    {
        return members == null ? "" : String.join(";", members);
    }

    public static void logMessage(String time, String message)
    {
        Timber.d("%s: %s", time, message);
    }
}
