/*
 * Reads the playback length of an audio file with MediaMetadataRetriever and returns it either as
 * text formatted by ChatDateTimeFormatter or as raw milliseconds. Both methods take the same path:
 * open the file, hand its descriptor to a fresh retriever, read the duration key, and release the
 * retriever in every case. Any exception yields the fallback value instead of propagating.
 */
package com.solnetro.base.apputil.chat.media

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter
import com.elvalio.logger.Timber
import java.io.FileInputStream

object ChatMediaUtil {

        /**
         * Gets duration of audio file using MediaMetadataRetriever
         */
        @JvmStatic
        fun getAudioFileDuration(filePath:String?): String {
            Timber.v("filePath: $filePath")
            // Returned unchanged for a null or empty path, a source that cannot be read, or
            // missing duration metadata.
            var durationTime = "--:--"
            if (!TextUtils.isEmpty(filePath)) {
                val mmr = MediaMetadataRetriever()
                try {
                    try {
                        // use closes the stream once setDataSource returns; a
                        // FileNotFoundException here falls through to the outer catch.
                        FileInputStream(filePath).use { mmr.setDataSource(it.fd) }
                    } catch (illegalArgumentException:IllegalArgumentException) {
                        Timber.d("Failed to get duration: " + illegalArgumentException.message)
                        // Returning from inside the try still runs the finally block, so the
                        // retriever is released.
                        return durationTime
                    }
                    val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    if (durationStr != null) {
                        // The duration value is millisecond text, so "65000" becomes 65000 before
                        // it is formatted.
                        durationTime = ChatDateTimeFormatter.getDuration(durationStr.toInt())
                    }
                } catch (e: Exception) {
                    Timber.d("Failed to get duration: " + e.message)
                } finally {
                    mmr.release()
                }
            }
            return durationTime
        }

        @JvmStatic
        fun getAudioFileDurationInMs(filePath:String?): Long {
            Timber.v("filePath: $filePath")
            // Zero means no duration could be read.
            var durationTime = 0L
            if (!TextUtils.isEmpty(filePath)) {
                val mmr = MediaMetadataRetriever()
                try {
                    try {
                        FileInputStream(filePath).use { mmr.setDataSource(it.fd) }
                    } catch (illegalArgumentException:IllegalArgumentException) {
                        Timber.d("Failed to get duration: " + illegalArgumentException.message)
                        return durationTime
                    }
                    val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    if (durationStr != null) {
                        durationTime = durationStr.toLong()
                    }
                } catch (e: Exception) {
                    Timber.d("Failed to get duration: " + e.message)
                } finally {
                    mmr.release()
                }
            }
            return durationTime
        }

}
