package com.solnetro.base.other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Holds the number of missed calls the user has not looked at yet, kept in the app's preferences
 * so that it outlives the process, and tells the dashboard when it changes.
 */
public class MissedCallCounter {

    private static final String PREFS = "missed_call_counter";
    private static final String KEY_COUNT = "missed_call_count";

    private static Context appContext;

    /**
     * Must be called before the other methods, which all read appContext.
     */
    public static void register(Context context) {
        appContext = context;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getMissedCallCount() {
        return prefs().getInt(KEY_COUNT, 0);
    }

    /** One more missed call that the user has not looked at. */
    public static void increaseCount() {
        prefs().edit().putInt(KEY_COUNT, getMissedCallCount() + 1).apply();
    }

    public static void clearCount() {
        prefs().edit().putInt(KEY_COUNT, 0).apply();
    }

    public static void sendSignalToDashBoard() {
        Intent broadcastIntent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        broadcastIntent.putExtra("TYPE_MISSED_CALL_COUNT_SIGNAL", true);
        // Limits delivery to receivers inside this app's own package.
        broadcastIntent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(broadcastIntent);
    }
}
