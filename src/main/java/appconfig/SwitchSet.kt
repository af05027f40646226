package appconfig

import java.util.concurrent.ConcurrentHashMap

/**
 * A set of three start-up switches that BaseApplication fills twice, once for each [variant];
 * [store] keeps the three flags under that variant.
 */
class SwitchSet(@JvmField val variant: Int) {
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var d = false

    fun store() {
        applied[variant] = booleanArrayOf(b, c, d)
    }

    companion object {
        @JvmField
        val applied = ConcurrentHashMap<Int, BooleanArray>()
    }
}
