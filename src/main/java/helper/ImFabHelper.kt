package helper

import com.elvalio.logger.Timber

/**
 * Called by the dashboard's floating button on the IM tab, just before the contact picker opens.
 * It only records the click; the picker itself is started by the caller.
 */
object ImFabHelper {
    @JvmStatic
    fun onFabClick() {
        Timber.d("IM tab floating button clicked")
    }
}
