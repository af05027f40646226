/*
 * Opens one raw output file for each enabled default enhancement item when a recorder is
 * constructed. The constructor clears the shared enabled-item map and may schedule a maintenance
 * task. It then walks the default items, numbering each enabled one, creating its file in the
 * recordings directory and storing the stream in the shared streams map. When the second flag is
 * set, a background LogFileTask logs each new file's name and path.
 */
package com.elvalio.itelmobiledialer.media.enhance

import android.content.Context
import app.dialer.tasks.MaintenanceTask
import app.devicepermission.KeyComponentLocalHandler
import app.media.AudioDeviceManager
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.flagFifth
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.flagFirst
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.flagFourth
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.flagSecond
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.flagThird
import com.elvalio.itelmobiledialer.media.enhance.EnhanceFlags.isNonZero
import com.elvalio.logger.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class RawAudioRecorder(context: Context, deviceManager: AudioDeviceManager) {

    companion object {
        /**
         * Shared by all instances through the companion, so a later recorder replaces the stream
         * stored for the same item.
         */
        val streams = HashMap<EnhanceItem, FileOutputStream>()

        private val enabledItems = HashMap<EnhanceItem, Boolean>()
        /**
         * Both flags are read once, when the companion is initialized, so later flag changes do
         * not affect them.
         */
        private val logEnabled = isNonZero(flagFirst)
        private val rawLogEnabled = isNonZero(flagSecond)

        private val mCampaign = SimpleDateFormat("hh_mma", Locale.US)
        private val day = SimpleDateFormat("dd-MM-yyyy", Locale.US)
    }

    init {

        val recordingTime = System.currentTimeMillis()

        val items = EnhanceDefaults.defaultItems
        enabledItems.clear()

        if (logEnabled) {
            SdkTaskRunner.instance?.runTask(MaintenanceTask(25))
        }

        //RawFiles
        try {
            // Any exception here or inside the loop stops the remaining items, and streams opened
            // before it stay in the map.
            val dir = KeyComponentLocalHandler.getRecordingsDir(context)

            var num = 0
            items.forEach {

                if (enabledItems[it] != true) {
                    return@forEach
                }
                // Counts only enabled items, so if the first and third items are enabled they get
                // numbers 1 and 2.
                num++

                val fileName = KeyComponentLocalHandler.buildRecordingFileName(it, num)
                val file = File(dir, fileName)
                // With append set to false, an existing file of the same name is truncated.
                val create = FileOutputStream(file, false)
                streams[it] = create

                if (rawLogEnabled) {
                    SdkTaskRunner.instance?.runTask(LogFileTask(file, 0))
                }
            }

        } catch (e: Exception) {
            Timber.logError(e, "RawFiles")
        }

        val calibrationEnabled = isNonZero(flagFifth)
        val debugEnabled = isNonZero(flagFourth)
        val quickFilterEnabled = isNonZero(flagThird)
    }

}
