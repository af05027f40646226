package com.solnetro.base.apputil.utils.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.elvalio.logger.Timber
import java.io.File
import java.io.FileOutputStream

/** File helpers for pictures and recordings the app copies, names and cleans up. */
object FileUtil {

    /** Copies what the uri points to into dest, replacing it; false when nothing was copied. */
    @JvmStatic
    fun copyFile(context: Context, uri: Uri?, dest: File): Boolean {
        if (uri == null) return false
        return try {
            dest.parentFile?.mkdirs()
            val input = context.contentResolver.openInputStream(uri) ?: return false
            input.use { inp -> FileOutputStream(dest).use { out -> inp.copyTo(out) } }
            true
        } catch (e: Exception) {
            Timber.e(e, "copyFile %s to %s failed", uri, dest)
            false
        }
    }

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.delete()
    }

    /**
     * Deletes the temporary pictures (JPEG_*.jpg) left in dir, or in the app's cache when dir is
     * null; the pictures folder keeps the cropped picture, which the screens upload on Save.
     */
    @JvmStatic
    fun deleteTempFile(context: Context, dir: File?) {
        val folder = dir ?: context.cacheDir ?: return
        folder.listFiles { f -> f.isFile && f.name.startsWith("JPEG_") }?.forEach {
            if (!it.delete()) Timber.w("deleteTempFile: could not delete %s", it)
        }
    }

    /** The name with every character a file name cannot hold replaced by '_'. */
    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|\\u0000-\\u001f]"), "_")

    @JvmStatic
    fun getFileExtensionFromUrl(url: String?): String = MimeTypeMap.getFileExtensionFromUrl(url) ?: ""

    /** The extension for the content's type, or the one its path ends with; "" when neither is known. */
    @JvmStatic
    fun getFileExtensionFromUri(context: Context, uri: Uri): String {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val type = context.contentResolver.getType(uri)
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            if (!ext.isNullOrEmpty()) return ext
        }
        return uri.lastPathSegment?.substringAfterLast('.', "") ?: ""
    }
}
