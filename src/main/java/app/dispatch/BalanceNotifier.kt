package app.dispatch

import android.widget.ImageView
import android.widget.TextView
import app.helper.DialerUtils
import com.elvalio.logger.Timber
import com.solnetro.base.data.db.Gui
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the balance texts and registration icons of the open screens up to date. Screens add
 * their views (weakly held) and the notifier repaints them on the UI thread when the balance or
 * the registration changes.
 */
object BalanceNotifier {

    @JvmField
    val balanceListeners = CopyOnWriteArrayList<WeakReference<TextView>>()

    @JvmField
    val registrationListeners = CopyOnWriteArrayList<WeakReference<ImageView>>()

    /** The same lists, under the names the dashboard uses. */
    @JvmField
    val balanceViews = balanceListeners

    @JvmField
    val registrationIcons = registrationListeners

    /** Whether the account is registered with the signalling server. */
    @JvmField
    @Volatile
    var registered = false

    val isRegistered: Boolean
        get() = registered

    val instance: BalanceNotifier
        get() = this

    /** Shows the current balance in every balance text. */
    fun onBalanceChange() {
        Gui.get().run(app.tasks.TaskRunner(1, this, DialerUtils.getFormattedBalance()))
    }

    /** Records the registration state and shows it in every registration icon. */
    fun onRegistrationChange(registered: Boolean) {
        this.registered = registered
        Gui.get().run(TaskRunner(this, 0))
    }

    /** Repaints every view from the current balance and registration state. */
    fun update(status: String?) {
        Timber.d("BalanceNotifier update, status %s", status)
        onBalanceChange()
        Gui.get().run(TaskRunner(this, 0))
    }
}
