// The first commit's branches of i0_2 that are copies of libraries' private internals, moved here
// unchanged: AppCompat's auto night mode receiver (tag 0), ZXing Android Embedded's inactivity timer
// power receiver (tag 1, built by app/exchange/Exchange.kt's second role), Play Core's split install
// listener registry (tag 2), WorkManager's broadcast constraint trackers (tag 18) and Play Core's
// app update listener registry (the else branch). They can't compile: they read obfuscated classes
// and members that the served libraries don't open, and nothing in the app builds these tags. The
// build leaves this file out for good.
package androidx.appcompat.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import androidx.work.Logger
import exchange.BatteryRunnable
import app.exchange.Exchange
import constraints.BatteryLogTag
import constraints.BroadcastConstraintTracker
import constraints.ChargingLogTag
import constraints.StorageLogTag
import splitinstall.SessionListenerRegistry
import splitinstall.SessionState
import ingest.IngestCallback
import splitcompat.SplitCompatManager
import tasks.IngestTask
import appupdates.InstallStateListener

class i0_2LibraryInternals(val target: Any?, val tag: Int) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (tag) {
            // Branch 0 ignores the intent entirely.
            0 -> (target as j0_2).p()
            1 -> {
                val action = intent!!.action
                if (Intent.ACTION_BATTERY_CHANGED == action) {
                    // EXTRA_PLUGGED is 0 on battery and a positive plug type on a charger. A
                    // missing extra reads as -1, so both 0 and absence count as unplugged; AC
                    // power (1) gives false. The result is posted to the codec handler, so the
                    // work runs there rather than inside onReceive.
                    val unplugged = intent.getIntExtra(
                        BatteryManager.EXTRA_PLUGGED, -1
                    ) <= 0
                    ((target as Exchange).codec as Handler).post(BatteryRunnable(this, 1, unplugged))
                }
            }
            2 -> {
                val registry = target as SessionListenerRegistry
                // A broadcast without a session_state bundle is dropped silently.
                val bundle = intent!!.getBundleExtra("session_state")
                if (bundle != null) {
                    val state = SessionState.fromBundle(bundle)
                    registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", state)
                    val ingestor = registry.ingestorProvider.get()
                    // Only status 3 with an available ingestor goes through ingestion. Any other
                    // status, or no ingestor, is passed straight to the registered listeners.
                    if (state.status == 3 && ingestor != null) {
                        val callback = IngestCallback(registry, state, intent, context)
                        val internalIngestor =
                            ingestor as com.google.android.play.core.splitinstall.internal.d_2
                        // Ingestion requires a SplitCompat instance. Without one, this throws
                        // before any task is queued.
                        if (SplitCompatManager.instanceRef.get() == null) {
                            throw IllegalStateException("Ingestion should only be called in SplitCompat mode.")
                        }
                        val ingestTask = IngestTask(2, internalIngestor, state.splitFileIntents, callback, false)
                        internalIngestor.d.execute(ingestTask)
                    } else {
                        registry.notifyListeners(state)
                    }
                }
            }
            18 -> (target as BroadcastConstraintTracker).run {
                // mMode selects which pair of actions is tracked, matching the charging, battery
                // and storage log tags.
                when (mMode) {
                    0 -> {
                        val action = intent!!.action ?: return@run
                        Logger.get().debug(ChargingLogTag.TAG, "Received $action")
                        when (action) {
                            // The power and charging action pairs map to the same state; other
                            // actions are ignored.
                            Intent.ACTION_POWER_DISCONNECTED -> setState(false)
                            "android.os.action.DISCHARGING" -> setState(false)
                            "android.os.action.CHARGING" -> setState(true)
                            Intent.ACTION_POWER_CONNECTED -> setState(true)
                        }
                    }
                    1 -> {
                        if (intent!!.action == null) return@run
                        Logger.get().debug(BatteryLogTag.TAG, "Received " + intent.action)
                        when (intent.action) {
                            Intent.ACTION_BATTERY_OKAY -> setState(true)
                            Intent.ACTION_BATTERY_LOW -> setState(false)
                        }
                    }
                    else -> {
                        if (intent!!.action == null) return@run
                        Logger.get().debug(StorageLogTag.TAG, "Received " + intent.action)
                        when (intent.action) {
                            Intent.ACTION_DEVICE_STORAGE_OK -> setState(true)
                            Intent.ACTION_DEVICE_STORAGE_LOW -> setState(false)
                        }
                    }
                }
            }
            else -> {
                (target as com.google.android.play.core.appupdate.d_2).run {
                    // Install broadcasts for other packages are logged and dropped.
                    if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                        a.debug("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", intent.getStringExtra("package.name"))
                        return
                    }
                    a.debug("List of extras in received intent:")
                    for (key in intent.extras!!.keySet()) {
                        a.debug("Key: %s; value: %s", key, intent.extras!![key])
                    }
                    a.debug("List of extras in received intent needed by fromUpdateIntent:")
                    a.debug(
                        "Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0)
                    )
                    a.debug("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, or to 0L for the byte counts.
                    val installState = com.google.android.play.core.install.b_2(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    a.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    // Listeners are notified from a copy of d while holding this object's lock. A
                    // listener can then unregister during onStateUpdate without a
                    // ConcurrentModificationException.
                    synchronized(this) {
                        for (listener in HashSet(d)) {
                            (listener as InstallStateListener).onStateUpdate(installState)
                        }
                    }
                }
            }
        }
    }
}
