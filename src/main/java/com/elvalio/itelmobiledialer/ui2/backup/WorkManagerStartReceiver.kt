/*
 * Logs every received broadcast and, on boot completion only, logs the backup, Play services and
 * unlock state before logging that chat backup is skipped; nothing is scheduled.
 */
package com.elvalio.itelmobiledialer.ui2.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.UserManager
import com.solnetro.base.apputil.Util
import com.elvalio.logger.Timber

class WorkManagerStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.a("onReceive $intent")

        // Any action other than boot completion ends after the first log line.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val hasMessengerBackUp = false
            val isGooglePlayServicesAvailable = Util.isGooglePlayServicesAvailable(context)
            // If no UserManager is returned, the elvis fallback reports the device as locked.
            val isDeviceUnlocked = context.getSystemService(UserManager::class.java)?.isUserUnlocked?.equals(true) ?: false
            Timber.a("hasChatBackUp: $hasMessengerBackUp, isGooglePlayServicesAvailable: $isGooglePlayServicesAvailable, isDeviceUnlocked: $isDeviceUnlocked")
            Timber.d("chat backup skipping...")
        }
    }
}
