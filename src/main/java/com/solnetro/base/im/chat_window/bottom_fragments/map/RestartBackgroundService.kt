/*
 * A broadcast receiver that, on any intent it receives, logs the event, shows a short toast and
 * starts LocationService again, as a foreground service from Android O onward.
 */
package com.solnetro.base.im.chat_window.bottom_fragments.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.solnetro.base.im.ServiceStarter
import com.elvalio.logger.Timber

class RestartBackgroundService : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.h("RestartBackgroundService Listened", "Service tried to stop")
        Toast.makeText(context, "Service restarted", Toast.LENGTH_SHORT).show()
        // From API 26 (O) the start goes through ServiceStarter's foreground method; older
        // versions start the service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceStarter.startForegroundService(context,Intent(context, LocationService::class.java))
        } else context.startService(Intent(context, LocationService::class.java))
    }

}
