package com.solnetro.base.util

import android.webkit.MimeTypeMap
import java.io.File

/** File type helpers. */
object FileUtils {

    /** The MIME type for the file's extension, or null when the extension is unknown. */
    @JvmStatic
    fun getMimeType(file: File): String? {
        val extension = file.extension.lowercase()
        if (extension.isEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
