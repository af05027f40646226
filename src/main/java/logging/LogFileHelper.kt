package logging

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Writes the app's log, as logcat holds it for this process, to a file that can be shared or
 * uploaded; handler runs the work that follows on a background thread, executor the sharing task.
 */
object LogFileHelper {

    @JvmStatic
    val handler: Handler by lazy {
        val thread = HandlerThread("LogFileHelper")
        thread.start()
        Handler(thread.looper)
    }

    /** Runs the log-sharing task off the thread that asked for it. */
    @JvmStatic
    val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /** Creates dir/name-<time>.txt holding the log lines so far; throws when they can't be read. */
    @JvmStatic
    fun createLogFile(context: Context, name: String?, dir: File): File {
        if (!dir.exists()) dir.mkdirs()
        val safeName = (name ?: context.packageName).replace(Regex("[^A-Za-z0-9._-]"), "_")
        val file = File(dir, "$safeName-${System.currentTimeMillis()}.txt")
        val process = ProcessBuilder("logcat", "-d", "-v", "time", "--pid=" + android.os.Process.myPid())
            .redirectErrorStream(true)
            .start()
        process.inputStream.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        process.waitFor()
        return file
    }
}
