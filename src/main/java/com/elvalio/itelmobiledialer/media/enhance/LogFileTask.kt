package com.elvalio.itelmobiledialer.media.enhance

import com.elvalio.logger.Timber
import java.io.File

// Mode 0 logs where the file is; any other mode deletes the .log files inside the directory.
class LogFileTask(val file: File?, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Mode 0 requires a non-null file, and this branch has no catch.
                Timber.logMessage("EnhanceLog File:" + file!!.name + " \n" + file!!.absolutePath)
            }
            else -> {
                try {
                    // listFiles() returns null for a non-directory, so nothing is deleted then;
                    // any other failure is only logged.
                    file!!.listFiles()?.forEach {
                        if (it.name.endsWith(".log")) {
                            it.delete()
                        }
                    }
                } catch (e: Exception) {
                    Timber.logException(e, e.message)
                }
            }
        }
    }
}
