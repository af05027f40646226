/*
 * Decides whether a chat image can be shown now or must be downloaded first, and copies a local
 * file into a public Downloads subfolder named after the app. checkIfImageReadyToView hides two
 * error views on every call. It then hands a file path back through InitImageViewCallBack, shows a
 * loading view, or shows a download button that broadcasts a forced single-load request.
 * copyFileToDownloadsDirectory registers a MediaStore entry under a timestamp-prefixed name,
 * streams the source bytes into it and reports the result with a toast.
 */
package com.solnetro.base.im.preview

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.Toast

import androidx.core.content.FileProvider

import app.res.StringRes

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.file.FileUtil
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo
import com.elvalio.itelmobiledialer.types.DataUsageRestrictedFileLoadType
import com.elvalio.logger.Timber

import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException
import java.text.SimpleDateFormat

class ImagePreviewAndDownloadFragmentHelper {
    /**
     * Maps the extension of the file's URL form to a MIME type. Returns null when the extension is
     * unknown, or after logging when the URL conversion fails.
     */
    private fun determineFileMimeType(file: File): String? {
        try {
            val fileExtension = FileUtil.getFileExtensionFromUrl(file.toURI().toURL().toString())
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        } catch (e: MalformedURLException) {
            Timber.f(e, "Exception in determineFileMimeType")
        } catch (e: NullPointerException) {
            Timber.f(e, "Exception in determineFileMimeType")
        }

        return null
    }

    /**
     * The caller implements this so the helper can pass back a path that is ready to display
     * without touching the image view itself.
     */
    interface InitImageViewCallBack {
        fun initImageViewWithHelper(path: String)
    }

    /**
     * The Int parameters are view IDs looked up under rootView. With a null rootView no view
     * changes, but the callback can still fire.
     */
    fun checkIfImageReadyToView(
        rootView: View?, imagePreviewInfo: ImagePreviewInfo?, callBack: InitImageViewCallBack,
        downExcession: Int, notification: Int, context: Context, loading: Int, download: Int
    ) {
        val callerId = imagePreviewInfo?.callerId
        // Both error views are hidden before the status is checked, whatever branch follows.
        val downloadException = rootView?.findViewById<View?>(downExcession)
        downloadException?.visibility = View.GONE
        val notificationException = rootView?.findViewById<View?>(notification)
        notificationException?.visibility = View.GONE
        // With a caller ID, the delivery status decides what happens. Without one, any non-null
        // file path is shown directly.
        if (imagePreviewInfo != null && callerId != null) {
            // File is not yet available locally: either show progress or offer a manual download
            if (imagePreviewInfo.deliveryStatus == 4137 ||
                imagePreviewInfo.deliveryStatus == 7347 || imagePreviewInfo.deliveryStatus == 2
            ) {
                // With auto-download on, only the loading indicator is shown and no request is
                // sent from here.
                if (Util.isFileAutoDownloadEnabled(context)) {
                    rootView?.findViewById<View>(loading)?.visibility = View.VISIBLE
                } else {
                    val downloadBtn = rootView?.findViewById<Button?>(download)
                    downloadBtn?.visibility = View.VISIBLE
                    // A click swaps the button for the loading view and broadcasts an intent
                    // carrying the caller ID and the forced single-load type.
                    downloadBtn?.setOnClickListener {
                        rootView?.findViewById<View>(loading)?.visibility = View.VISIBLE
                        downloadBtn.visibility = View.GONE
                        val intent = Intent("com.elvalio.itelmobiledialer.datausageintent")
                        intent.putExtra("caller_id", imagePreviewInfo.callerId)
                        intent.putExtra("loading_type", DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED)
                        SimpleBroadcaster.broadcast(intent)
                    }
                }
            } else {
                // Any other status displays the stored path. A null path leaves the view
                // unchanged.
                val filePath = imagePreviewInfo.filePath
                if (filePath != null) {
                    callBack.initImageViewWithHelper(filePath)
                }
            }
        } else if (imagePreviewInfo != null && imagePreviewInfo.filePath != null) {
            val imagePath = imagePreviewInfo.filePath
            callBack.initImageViewWithHelper(imagePath)
        }
    }

    /**
     * An empty name shows the failure toast and copies nothing.
     */
    fun copyFileToDownloadsDirectory(context: Context, sourceFilePath: String, fileNameGiven: String) {
        if (!TextUtils.isEmpty(fileNameGiven)) {
            val FILE_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
            // The timestamp is joined with no separator. For example, "photo.jpg" becomes the
            // 23-character timestamp followed directly by "photo.jpg", so repeated saves differ
            // unless they happen in the same millisecond.
            val fileNameSubmitted = FILE_DATE_FORMAT.format(System.currentTimeMillis()) + fileNameGiven
            val resolver = context.contentResolver
            var MediaLocation = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(StringRes.app_name)
            )
            val fileLocation = File(MediaLocation, fileNameSubmitted)
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameSubmitted)
            // The MIME type is always the generic octet-stream, whatever the source file is.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")

            val apkURI: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + "/" + context.getString(StringRes.app_name)
                )
                apkURI = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                if (apkURI == null)
                    return
            } else {
                val authority: String = context.getPackageName() + ".fileprovider"
                FileProvider.getUriForFile(context, authority, fileLocation)
                // On older versions the directory is created explicitly and the absolute path goes
                // in the DATA column.
                MediaLocation.mkdirs()
                contentValues.put(MediaStore.MediaColumns.DATA, fileLocation.absolutePath)
                apkURI = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues)
                if (apkURI == null)
                    return
            }

            // A missing source file throws here, and nothing in this method catches it.
            val inputStream = FileInputStream(sourceFilePath)
            // If opening the output fails, the input is closed before the exception is rethrown.
            val outputStream = try {
                resolver.openOutputStream(apkURI)
            } catch (e: Exception) {
                inputStream.close()
                throw e
            }
            try {
                inputStream.use { input ->
                    outputStream?.use { output ->
                        val buffer = ByteArray(4096)
                        var byteCount: Int
                        // Reads up to 4096 bytes at a time and writes exactly byteCount bytes,
                        // until read returns -1 at end of stream.
                        while ((input.read(buffer).also { byteCount = it }) != -1) {
                            output.write(buffer, 0, byteCount)
                        }
                        output.flush()
                    }
                }
                // The success toast is posted through Gui.get().run, while the failure toast is
                // shown directly on the current thread.
                Gui.get().run(Runnable { showDownloadSuccessToast(context) })
            } catch (e: Exception) {
                Timber.f(e, "FATAL Error Failed To Download")
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show()
            }
            inputStream.close()
            outputStream?.close()
        } else {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmStatic
        fun showDownloadSuccessToast(context: Context) {
            Toast.makeText(context, "Downloaded Successfully", Toast.LENGTH_SHORT).show()
        }
    }
}
