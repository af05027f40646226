/*
 * Chooses by file extension how a file picked for upload is shrunk, and reports the file to upload
 * through CompressionListener.onCompressionDone. Images are decoded and turned upright from their
 * EXIF orientation. When they are at least as wide as the limit, they are scaled down and
 * re-encoded as JPEG into tempFileDirectory. Videos go to VideoCompressor with an output file in
 * that directory, and anything else passes through unchanged. Image and video work runs in
 * GlobalScope coroutines, so the listener is called later, while pass-through calls it at once on
 * the caller's thread. Where compression is skipped or fails, the listener gets the original file.
 */
package com.elvalio.api.fileApi.imageProcessors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.solnetro.base.data.mime.MimeType
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageVideoCompressor {

    @JvmField
    val imageExtensions = arrayOf("jpg", "jpeg", "png", "bmp", "tiff", "jfif", "webp")

    @JvmField
    val videoExtensions =
        arrayOf(
            "mp4",
            "mov",
            "avi",
            "wmv",
            "flv",
            "asf",
            "avchd",
            "swf",
            "webm",
            "mpeg"
        )

    @JvmStatic
    fun compressFile(
        applicationContext: Context,
        uploadingFile: File,
        tempFileDirectory: File,
        listener: CompressionListener
    ) {
        val path = uploadingFile.absolutePath

        // Takes the text after the last dot of the whole path, lowercased with the default locale.
        // For example, /x/Photo.JPG gives jpg and is treated as an image, and a path with no dot
        // counts as Other.
        val mimeType: MimeType = if (path.contains(".")) {
            val extension = path.substring(path.lastIndexOf('.')).replace(".", "").lowercase(Locale.getDefault())
            when {
                extension in imageExtensions -> MimeType.Image
                extension in videoExtensions -> MimeType.Video
                else -> MimeType.Other
            }
        } else MimeType.Other

        when (mimeType) {
            MimeType.Image -> {
                GlobalScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            var filePath = uploadingFile.absolutePath
                            // The sequence [{# is removed only from the path used for decoding and
                            // EXIF reading. uploadingFile itself is left as is and is what the
                            // listener gets on pass-through.
                            if (filePath.contains("[{#")) {
                                filePath = filePath.replace("[{#", "")
                            }

                            var bitmap = BitmapFactory.decodeFile(filePath)
                            val exif = ExifInterface(filePath)
                            val orientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )

                            // Only the three plain rotations are handled. Any other EXIF value,
                            // including the mirrored ones, leaves the bitmap as decoded.
                            val rotationAngle = when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                                else -> 0f // Default case when the orientation is normal or unknown
                            }

                            if (rotationAngle != 0f) {
                                // Create a matrix for the rotation
                                val matrix = Matrix()
                                matrix.postRotate(rotationAngle)

                                // Rotate the bitmap based on the orientation
                                bitmap =
                                    Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        0,
                                        bitmap.width,
                                        bitmap.height,
                                        matrix,
                                        true
                                    )
                            }

                            Log.d("ImageVideoCompress", "rotation angle $rotationAngle")

                            // Now bitmap is correctly rotated based on the EXIF data

                            if (bitmap != null) {
                                Log.d("ImageVideoCompress", "${bitmap.height} ${bitmap.width}")
                                // Width and height are read after rotation, so a photo stored
                                // sideways is measured upright. For a 4000 × 3000 result the ratio
                                // is 0.75, so the scaled height is three quarters of the target
                                // width, truncated to an int.
                                val aspectRatio = bitmap.height / bitmap.width.toFloat()
                                val maxWidthToCompress = CompressionDefaults.maxVideoDimension
                                // Narrower images are not re-encoded and the original file goes
                                // out, so the rotation above only reaches images that get scaled.
                                if (bitmap.width < maxWidthToCompress) {
                                    listener.onCompressionDone(uploadingFile)
                                } else {
                                    val scaledBitmap = Bitmap.createScaledBitmap(
                                        bitmap,
                                        maxWidthToCompress,
                                        (maxWidthToCompress * aspectRatio).toInt(),
                                        false
                                    )
                                    val oldName = uploadingFile.nameWithoutExtension
                                    // Replaces the base name with jpg and keeps the extension, so
                                    // IMG_1.png becomes jpg.png. String.replace changes every
                                    // occurrence of the base name within the full name.
                                    val fileName = uploadingFile.name.replace(oldName, "jpg")

                                    val file = File(tempFileDirectory.absolutePath, fileName)
                                    // use closes the stream even if compress throws, and the
                                    // exception then reaches the catch below, which falls back to
                                    // the original file.
                                    FileOutputStream(file).use { out ->
                                        scaledBitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            CompressionDefaults.imageQuality,
                                            out
                                        )
                                        out.flush()
                                    }
                                    listener.onCompressionDone(file)
                                }
                            } else {
                                listener.onCompressionDone(uploadingFile)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onCompressionDone(uploadingFile)
                        }
                    }
                }
            }

            MimeType.Video -> {
                var filePath1 = uploadingFile.absolutePath
                if (filePath1.contains("[{#")) {
                    filePath1 = filePath1.replace("[{#", "")
                }
                // The cleaned path serves as both the source Uri and the path argument, while temp
                // keeps the unstripped file name.
                val videofile = File(filePath1)
                Log.d("ImageVideoCompress", "Compressing video : ${videofile.absoluteFile}")

                // Output goes to tempFileDirectory under the original file name, and it is handed
                // on only when the callback reports success.
                val temp = File(tempFileDirectory.absolutePath, uploadingFile.name)

                GlobalScope.launch {
                    VideoCompressor.start(
                        applicationContext,
                        Uri.fromFile(videofile),
                        filePath1,
                        temp.absolutePath,
                        { success: Boolean ->
                            if (success) {
                                // Sizes come from File.length, which is 0 for a missing file.
                                Log.d(
                                    "ImageVideoCompress",
                                    "original size ${videofile.length()} , " +
                                            "compress size ${temp.length()}"
                                )
                                listener.onCompressionDone(temp)
                            } else {
                                Log.d("ImageVideoCompress", "compression error")
                                listener.onCompressionDone(uploadingFile)
                            }
                        },
                        CompressionDefaults.videoQuality
                    )
                }
            }

            else -> {
                // Other types reach the listener synchronously, on the caller's thread, with no
                // coroutine.
                listener.onCompressionDone(uploadingFile)
            }
        }
    }
}
