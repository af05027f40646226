package logging

import com.elvalio.logger.Timber

/** The trees planted in the app's logger. */
object LogTrees {
    @JvmStatic
    fun planted(): List<LogTree> = Timber.forest()
}
