package com.solnetro.base.util

import android.util.Log
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.other.MissedCallCounter
import com.elvalio.logger.Timber
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger
import kotlin.jvm.internal.Ref.IntRef

object AppIconNotification {
    // Sums missed calls and unseen SMS / IM windows and shows the total as the launcher icon badge.
    @JvmStatic
    fun setCountInAppIcon() {
        Timber.a("AppIconNotification setCountInAppIcon: Setting count in app icon")
        // The counts are read on the Executor thread, and the badge is applied later on the Gui
        // thread.
        Executor.ex { runSetCountInAppIcon() }
    }

    /** Reads the three counts (on the Executor thread) and posts their sum to the Gui thread. */
    @JvmStatic
    fun runSetCountInAppIcon() {
        val totalCount = IntRef()
        totalCount.element = MissedCallCounter.getMissedCallCount()
        Timber.a("MissedCallCount: ${totalCount.element}")
        val unseenSMSWindowCount = MessageRepo.get().getUnseenSMSWindowCount()
        Timber.a("UnseenSmsCount: $unseenSMSWindowCount")
        // A null count from the repo throws here, so no badge is applied on that run.
        totalCount.element += unseenSMSWindowCount!!
        val unseenIMWindowCount = MessageRepo.get().getUnseenIMWindowCount()
        Timber.a("UnseenImCount: $unseenIMWindowCount")
        totalCount.element += unseenIMWindowCount!!
        // The total is final by this point, so the Gui runnable sees the full sum of all three
        // counts.
        Gui.get().run(Runnable { updateBadge(totalCount) })
        Timber.s("ShortcutBadgerApplied count: ${totalCount.element}")
    }

    /** Shows the count as the launcher icon badge; launchers without badges are skipped. */
    @JvmStatic
    fun updateBadge(count: IntRef) {
        val context = AppContext.getAccess().getContext()
        try {
            ShortcutBadger.applyCountOrThrow(context, count.element)
        } catch (e: ShortcutBadgeException) {
            if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
                Log.d("ShortcutBadger", "Unable to execute badge", e)
            }
        }
    }
}
