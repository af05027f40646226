/*
 * Defines integer codes for a file's encrypt, upload, download and decrypt states, then maps a
 * code to a label or a busy flag. Each code is built by adding to an earlier one, giving
 * PROCESSING 0, ENCRYPTING 1, ENCRYPTION_FAILED 2, UPLOADING 3, UPLOAD_FAILED 4, DOWNLOADING 5,
 * DOWNLOAD_FAILED 6, DECRYPTING 8 and DECRYPTION_FAILED 9, so changing one step shifts every later
 * code.
 */
package com.solnetro.base.data.api.json

class JsonFileStatus {
    companion object {
        val PROCESSING = 0x0000
        val ENCRYPTING = PROCESSING + 0x0001
        val ENCRYPTION_FAILED = ENCRYPTING + 0x0001

        val UPLOADING = ENCRYPTION_FAILED + 0x0001
        val UPLOAD_FAILED = UPLOADING + 0x0001

        val DOWNLOADING = UPLOAD_FAILED + 0x0001
        val DOWNLOAD_FAILED = DOWNLOADING + 0x0001

        val DECRYPTING = DOWNLOAD_FAILED + 0x0002
        val DECRYPTION_FAILED = DECRYPTING + 0x0001

        /**
         * Derived from DOWNLOAD_FAILED rather than DECRYPTION_FAILED, so it is 7, the value
         * skipped below DECRYPTING.
         */
        val SUCCESSFUL = DOWNLOAD_FAILED + 0x0001

        /**
         * The first matching branch wins, and any other value, such as 10 or -1, gives "Unknown".
         */
        fun getSatusString(status: Int): String {
            return if (status == PROCESSING) {
                "Processing"
            } else if (status == ENCRYPTING) {
                "Encrypting"
            } else if (status == ENCRYPTION_FAILED) {
                "Encryption failed"
            } else if (status == UPLOADING) {
                "Uploading"
            } else if (status == UPLOAD_FAILED) {
                "Upload failed"
            } else if (status == DOWNLOADING) {
                "Downloading"
            } else if (status == DOWNLOAD_FAILED) {
                "Download failed"
            } else if (status == DECRYPTING) {
                "Decrypting"
            } else if (status == DECRYPTION_FAILED) {
                "Decryption failed"
            } else if (status == SUCCESSFUL) {
                "Successful"
            } else {
                "Unknown"
            }
        }

        /**
         * True only for codes 0, 1, 3, 5 and 8, and false for every failure code, for SUCCESSFUL
         * and for unknown values.
         */
        fun isProgressingStatus(status: Int): Boolean {
            return status == PROCESSING || status == ENCRYPTING
                    || status == UPLOADING || status == DOWNLOADING || status == DECRYPTING
        }
    }
}
