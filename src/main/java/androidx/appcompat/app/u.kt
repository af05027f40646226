package androidx.appcompat.app

import android.content.Context
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo

/**
 * A task on a context, picked by kind. Kind 4 (the drawer's schedule-roaming item, run on the
 * database executor) reads the scheduled roaming items and hands them to the UI thread, where
 * TaskRunnable type 21 opens the list of them or, with none, the scheduling screen.
 */
class u(val context: Context, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> Gui.get().run(TaskRunnable(21, ScheduleRoamingItemRepo.get().getAll(), context))
        }
    }
}
