package splitcompat

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * Stand-in for split-APK support. This build ships as a single APK with no feature splits, so
 * install() only sets up the one instance and its storage folder, and the storage holds whatever
 * split files were copied there (none in this build).
 */
class SplitCompatManager private constructor(context: Context) {

    @JvmField
    val storage = Storage(File(context.filesDir, "splitcompat"))

    /** Deletes the stored files of the named splits. */
    fun removeSplits(splits: HashSet<*>) {
        for (split in splits) {
            val file = File(storage.dir, split.toString())
            if (file.exists() && !file.deleteRecursively()) {
                Log.w("SplitCompat", "Could not remove split $split")
            }
        }
    }

    /** The folder split files are kept in. */
    class Storage(val dir: File) {
        /** Deletes every stored split file. */
        fun cleanup() {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    companion object {
        @JvmField
        val instanceRef = AtomicReference<SplitCompatManager?>()

        /** Sets up the single instance; returns true once it is in place. */
        @JvmStatic
        fun install(context: Context, verify: Boolean): Boolean {
            instanceRef.compareAndSet(null, SplitCompatManager(context.applicationContext ?: context))
            return instanceRef.get() != null
        }
    }
}
