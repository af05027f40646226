package androidx.appcompat.app

import android.content.Context
import android.content.Intent
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.ScheduleRoamingItemRepo
import com.elvalio.itelmobiledialer.ui.feature.splash.SplashScreenActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity

/**
 * A task on a context, picked by kind. Kind 4 (the drawer's schedule-roaming item, run on the
 * database executor) reads the scheduled roaming items and hands them to the UI thread, where
 * TaskRunnable type 21 opens the list of them or, with none, the scheduling screen. Kind 3 (on the UI thread, at
 * the end of a logout's wipe, TaskRunnable 7) ends My Account's logout, whose wipe runs on My Account's screen and
 * which has no end of its own, as LogoutHelper ends its logouts: the exit broadcasts stop the dialer service and close
 * the open screens, and the app starts again at the splash screen. LogoutHelper's logouts (the drawer's, a deleted
 * account's, the logged-out alert's) run the same wipe and restart the app themselves, so they are left to it.
 */
class ContextTask(val context: Context, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> Gui.get().run(TaskRunnable(21, ScheduleRoamingItemRepo.get().getAll(), context))
            3 -> if (context is MyAccountActivity) {
                val appContext = context.applicationContext
                for (action in listOf("com.elvalio.itelmobiledialer.dialerguiintent", "com.elvalio.itelmobiledialer.exitintent")) {
                    appContext.sendBroadcast(Intent(action).putExtra("exit", "").setPackage(appContext.packageName))
                }
                context.startActivity(Intent(context, SplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }
}
