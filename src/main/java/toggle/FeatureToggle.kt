package toggle

import java.util.concurrent.ConcurrentHashMap

/** One numbered feature switch; commit() makes its current value the one the app reads. */
class FeatureToggle(val id: Int, var enabled: Boolean) {

    fun commit() {
        committed[id] = enabled
    }

    companion object {
        private val committed = ConcurrentHashMap<Int, Boolean>()
    }
}
