package com.solnetro.base.apputil.broadcaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.solnetro.base.apputil.arch.AppContext
import com.elvalio.logger.Timber

/**
 * The app's in-process broadcasts. A broadcast is sent only to this app's package, and receivers
 * are registered not exported, so no other app sends to them or hears them. A receiver is
 * registered on the context given, which unregisters it in the same way.
 */
object SimpleBroadcaster {

    @JvmStatic
    fun broadcast(intent: Intent) {
        val context = AppContext.getAccess().getContext()
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun registerReceiver(context: Context?, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (context == null) {
            Timber.w("registerReceiver: no context for %s", receiver)
            return
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    @JvmStatic
    fun unregisterReceiver(context: Context?, receiver: BroadcastReceiver) {
        try {
            context?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Timber.w("unregisterReceiver: %s was not registered", receiver)
        }
    }
}
