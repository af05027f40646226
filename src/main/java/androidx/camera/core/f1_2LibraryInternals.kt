// The first commit's branches of f1_2 that are copies of private library internals, moved here
// unchanged: CameraX (kinds 0-2), Compose material ripple and Compose UI content capture, hover and
// measure tasks (5-8), Lifecycle's process owner (9), WorkManager's CoroutineWorker (10), Material's
// keyboard, text field and end icon tasks (12-16), Firebase App Check and Installations (17, 18),
// Huawei Location Kit (19, 20), ZXing Android Embedded's CameraPreview (21) and AndroidAsync's
// AsyncServer wakeup (22). They can't compile: the served libraries don't open these obfuscated
// classes and members (App Check and Location Kit aren't served at all), and nothing in the app
// builds these kinds. The build leaves this file out for good.
package androidx.camera.core

import androidx.compose.ui.semantics.getOrNull
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.f2_2
import androidx.compose.ui.platform.g2_2
import androidx.lifecycle.Lifecycle.Event
import androidx.work.CoroutineWorker
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import com.huawei.hms.location.LocationResult
import com.journeyapps.barcodescanner.CameraPreview
import java.nio.channels.Selector
import java.nio.channels.spi.AbstractSelector
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.privacy.PrivacyUtils
import exchange.ExchangeA
import app.util4.TaggedHolder
import state.StateUpdater

class f1_2LibraryInternals(@JvmField val b: Any, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                (b as i1_2).o()
            }

            1 -> {
                (b as androidx.camera.camera2.internal.b0_2).a()
            }

            2 -> {
                (b as androidx.camera.camera2.internal.c0_2).a()
            }

            5 -> {
                androidx.compose.material.ripple.m_2.a(b as androidx.compose.material.ripple.m_2)
            }

            6 -> {
                val captureManager = b as androidx.compose.ui.contentcapture.b_2
                // The whole semantics pass runs only when e() is true. Otherwise neither snapshot
                // nor the o and p fields change.
                if (captureManager.e()) {
                    val view = captureManager.a
                    view.r(true)
                    captureManager.l(view.semanticsOwner.a(), captureManager.o)
                    captureManager.j(view.semanticsOwner.a(), captureManager.o)
                    val currentNodes = captureManager.d()
                    val nodeIds = currentNodes.b
                    val metadata = currentNodes.a
                    // Index of the last metadata word the scan visits. With 5 words, groups 0 to 3
                    // are read.
                    val lastGroup = metadata.size - 2
                    val previousNodes = captureManager.n
                    var group = 0
                    if (lastGroup >= 0) {
                        while (true) {
                            var slots = metadata[group]
                            // Each group packs eight metadata bytes; a byte below 0x80 marks a used slot.
                            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // Reads 8 slots for every group before the last and 7 for the
                                // last. With lastGroup 3, group 2 gives 8 - 0 = 8, and group 3
                                // gives 8 - 1 = 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        // Each group covers eight consecutive entries. Group 2,
                                        // slot 3 maps to index 19.
                                        val nodeId = nodeIds[(group shl 3) + slot]
                                        val oldNode = previousNodes.f(nodeId) as f2_2?
                                        val newNode = currentNodes.f(nodeId) as g2_2?
                                        val semanticsNode: androidx.compose.ui.semantics.SemanticsNode? = newNode?.a
                                        // A node id present in the map must also resolve to an
                                        // entry. If it does not, the failure is reported and an
                                        // NPE ends the pass.
                                        if (semanticsNode == null) {
                                            PrivacyUtils.fail("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val config = semanticsNode.config
                                        val semanticsId = semanticsNode.id
                                        // A node with no previous snapshot reports its text
                                        // unconditionally. A known node reports only when the
                                        // first text entry differs.
                                        if (oldNode == null) {
                                            for (entry in config as Iterable<Map.Entry<*, *>>) {
                                                val key = entry.key
                                                val textKey = androidx.compose.ui.semantics.SemanticsProperties.Text
                                                if (key == textKey) {
                                                    // With no text list, the null is sent as the string
                                                    // "null".
                                                    val texts = config.getOrNull(textKey) as List<*>?
                                                    captureManager.k(
                                                        semanticsId,
                                                        (if (texts != null)
                                                            texts.firstOrNull() as androidx.compose.ui.text.AnnotatedString?
                                                        else null).toString(),
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config as Iterable<Map.Entry<*, *>>) {
                                                val key = entry.key
                                                val textKey = androidx.compose.ui.semantics.SemanticsProperties.Text
                                                if (key == textKey) {
                                                    val oldTexts = (oldNode.a as androidx.compose.ui.semantics.SemanticsConfiguration).getOrNull(textKey) as List<*>?
                                                    val oldText = if (oldTexts != null)
                                                        oldTexts.firstOrNull() as androidx.compose.ui.text.AnnotatedString?
                                                    else null
                                                    val newTexts = config.getOrNull(textKey) as List<*>?
                                                    val newText: androidx.compose.ui.text.AnnotatedString?
                                                    if (newTexts != null) {
                                                        newText = newTexts.firstOrNull() as androidx.compose.ui.text.AnnotatedString?
                                                    } else {
                                                        newText = null
                                                    }
                                                    // Compared with equals, so an identical text in a
                                                    // new object does not trigger a report.
                                                    if (oldText != newText) {
                                                        captureManager.k(semanticsId, newText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // Only the shorter last group ends the loop here. Full groups fall
                                // through to the group check below.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // The rebuild from the latest nodes comes after the comparison, so the
                    // comparison always sees the previous snapshot.
                    previousNodes.a()
                    val latestNodes = captureManager.d()
                    val latestIds = latestNodes.b
                    val latestValues = latestNodes.c
                    val latestMetadata = latestNodes.a
                    val lastLatestGroup = latestMetadata.size - 2
                    if (lastLatestGroup >= 0) {
                        var latestGroup = 0
                        while (true) {
                            var slots = latestMetadata[latestGroup]
                            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((latestGroup - lastLatestGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (latestGroup shl 3) + slot
                                        val nodeId = latestIds[index]
                                        val entry = latestValues[index] as g2_2
                                        // Stored under the same node id, so the next pass compares
                                        // against this entry.
                                        previousNodes.i(nodeId, f2_2(entry.a, captureManager.d()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (latestGroup == lastLatestGroup) {
                                break
                            }
                            latestGroup++
                        }
                    }

                    // Updated only after both loops finish. An exception thrown earlier leaves o
                    // and p unchanged.
                    captureManager.o = f2_2(view.semanticsOwner.a(), captureManager.d())
                    captureManager.p = false
                }
            }

            7 -> {
                val composeView = b as androidx.compose.ui.platform.o_2
                // k2 is cleared before the check, so it stays false even when the check throws.
                composeView.k2 = false
                val motionEvent: MotionEvent = composeView.e2!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT. Any other stored action aborts the
                // dispatch.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.F(motionEvent)
            }

            8 -> {
                val delegate = b as androidx.compose.ui.platform.x
                Trace.beginSection("measureAndLayout")
                // The finally blocks keep every beginSection paired with an endSection, even when
                // the traced call throws.
                try {
                    delegate.d.r(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.o()
                } finally {
                    Trace.endSection()
                }
                // Reached only when both traced calls complete. An exception leaves J set.
                delegate.J = false
            }

            9 -> {
                val owner = b as androidx.lifecycle.b1
                val count = owner.b
                val registry: androidx.lifecycle.j0_2 = owner.f
                // Both checks can pass in one run. In that case ON_PAUSE is dispatched before
                // ON_STOP, because c is set first.
                if (count == 0) {
                    owner.c = true
                    registry.f(Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Event.ON_STOP)
                    owner.d = true
                }
            }

            10 -> {
                CoroutineWorker.a(b as CoroutineWorker)
            }

            12 -> {
                val view: View = b as EditText
                view.requestFocus()
                // Posted so that it runs on a later pass of the view's message loop, after the
                // focus request.
                view.post(ExchangeA(view, 2, false))
            }

            13 -> {
                (b as StateUpdater).update(true)
            }

            14 -> {
                (b as com.google.android.material.textfield.c_2).t(true)
            }

            15 -> {
                val endIconDelegate = b as com.google.android.material.textfield.h_2
                val popupShowing = endIconDelegate.h.isPopupShowing
                // t and m receive the same popup state, read once.
                endIconDelegate.t(popupShowing)
                endIconDelegate.m = popupShowing
            }

            16 -> {
                (b as TextInputLayout).d.requestLayout()
            }

            17 -> {
                DefaultTokenRefresher.b(b as DefaultTokenRefresher)
            }

            18 -> {
                FirebaseInstallations.d(b as FirebaseInstallations)
            }

            19 -> {
                com.huawei.hms.locationSdk.l1_2.d(b as LocationResult)
            }

            20 -> {
                com.huawei.hms.locationSdk.w0_2.f(b as com.huawei.hms.locationSdk.k1_2)
            }

            21 -> {
                CameraPreview.a((b as TaggedHolder).value as CameraPreview)
            }

            22 -> {
                val server = b as com.koushikdutta.async.z_2
                try {
                    val semaphore = server.d as Semaphore
                    // Non-blocking. Whether a permit was taken decides if this run may wait.
                    val tryAcquire = semaphore.tryAcquire()
                    val selector: Selector = server.b as AbstractSelector
                    // Wakes the selector on every run, whether or not a permit was taken.
                    selector.wakeup()
                    if (!tryAcquire) {
                        val waking = server.c as AtomicBoolean
                        // If another run is already waiting, this run adds one more wakeup and
                        // returns.
                        if (waking.getAndSet(true)) {
                            selector.wakeup()
                        } else {
                            var attempts = 0
                            try {
                                // Waits at most 100 × 10 ms, about one second, and stops early on
                                // interrupt.
                                while (attempts < 100) {
                                    try {
                                        if (semaphore.tryAcquire(10L, TimeUnit.MILLISECONDS)) break
                                    } catch (_: InterruptedException) {
                                        break
                                    }
                                    attempts++
                                }
                                selector.wakeup()
                            } finally {
                                // Cleared even if the wait loop throws, so a later run can wait
                                // again.
                                waking.set(false)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }
}
