/*
 * Stores an application context set by register. It uses that context to broadcast an
 * unseen-message-count signal to the dashboard, limited to this app's own package.
 */
package com.solnetro.base.data;

import android.content.Context;
import android.content.Intent;

public class UnseenMessageCounter {

    private static Context appContext;

    public static void register(Context context){
        appContext = context;
    }

    public static void sendSignalToDashBoard() {
        Intent broadcastIntent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        broadcastIntent.putExtra("TYPE_UNSEEN_IMS_COUNT_SIGNAL", true);
        // register must have run first; otherwise appContext is null and this line throws
        // NullPointerException.
        broadcastIntent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(broadcastIntent);
    }
}
