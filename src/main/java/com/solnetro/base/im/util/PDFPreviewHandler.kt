/*
 * Renders the first page of a message's PDF on a background executor, paints transparent pixels
 * white, and saves the result as a PNG beside the PDF. The PNG path and the page count are stored
 * as JSON in linkPreviewInfo, and the message is then persisted through MessageRepo. The optional
 * view only feeds preview dimensions, which are clamped and logged while the bitmap is drawn at
 * full page size. Errors are logged and swallowed, so the caller gets no result.
 */
package com.solnetro.base.im.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.logger.Timber
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

object PDFPreviewHandler {

    /**
     * Returns the PNG's absolute path, or an empty string when the PDF is missing or writing
     * fails; the caller treats an empty string as "no preview".
     */
    private fun saveBitMapToAFile(bitmap: Bitmap, message: Message): String {
        val fileName = File(message.filePath)
        var finalFileName = ""
        if(!fileName.exists()){
            Timber.d("File does not exist: %s",fileName.absolutePath)
            return finalFileName
        } else {
            try {
                val directory: File? = fileName.parentFile
                // The name depends only on callerId, so rendering the same message again
                // overwrites its earlier preview.
                val file = File(directory, "preview_"+message.callerId+".png")
                val stream = FileOutputStream(file)
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
                stream.close()
                Timber.a("Bitmap saved to file: ${file.absolutePath}  ${file.length()}")
                finalFileName = file.absolutePath
            } catch (e: Exception) {
                Timber.f(e, "Error while saving bitmap to file")
            }
            return finalFileName
        }

    }


    /* Renders the first page of the PDF in the background and stores it as the message's preview */
    fun createAndSavePreview(message: Message, view: ImageView?=null) {
        // The call returns at once; all rendering happens inside Executor.ex.
        Executor.ex {
            try {
                val file_pdf = File( message.filePath )
                if (!file_pdf.exists())
                    // A missing file ends the job quietly, with no log and no update.
                    return@ex

                val descriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(file_pdf, ParcelFileDescriptor.MODE_READ_ONLY)
                var renderer: PdfRenderer? = null
                var page: PdfRenderer.Page? = null
                try {
                renderer = PdfRenderer(descriptor)
                page = renderer.openPage(0)

                // A view that has not been laid out yet reports 0, and the clamps below raise that
                // to 50.
                var previewWidth = view?.width ?: 50
                var previewHeight = view?.height ?: 50

                if (previewHeight < 50){
                    previewHeight = 50
                }

                // The values are clamped to the range 50..page size. For example, a
                // 2000-pixel-wide view over a page 612 wide gives 612, and 0 gives 50.
                if (previewHeight > page.height){
                    previewHeight = page.height
                }

                if (previewWidth < 50){
                    previewWidth = 50
                }

                if (previewWidth > page.width){
                    previewWidth = page.width
                }

                Timber.a("PDFPreviewHandler: createAndSavePreview: width: $previewWidth, height: $previewHeight but actual width: ${page.width}, actual height: ${page.height}")

                // The bitmap uses the full page size, one pixel per page unit; previewWidth and
                // previewHeight are only logged.
                val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                // Clearing the reference stops the finally block from closing the page a second
                // time.
                page = null

                // replacing transparent color with white background
                for (i in 0 until bitmap.width) {
                    for (j in 0 until bitmap.height) {
                        if (bitmap.getPixel(i, j) == Color.TRANSPARENT)
                            bitmap.setPixel(i, j, Color.WHITE)
                    }
                }

                val imageFilePath = saveBitMapToAFile(bitmap, message)
                if (imageFilePath.isNotEmpty()) {
                    val obj = JSONObject()
                    // The toString result is thrown away; put has already added the key to obj.
                    obj.put("image", imageFilePath).toString()

                    obj.put("page_count", renderer.pageCount)

                    message.linkPreviewInfo = obj.toString()

                    // The preview is only recorded when the PNG was written; otherwise
                    // linkPreviewInfo is left unchanged.
                    MessageRepo.get().updateMessage(message)
                }

                // close the renderer
                renderer.close()
                // Cleared for the same reason as page, so the finally block does not close the
                // renderer again.
                renderer = null
                } finally {
                    page?.close()
                    renderer?.close()
                    // The descriptor is closed on every path, including the early failures inside
                    // the try.
                    descriptor.close()
                }

            }catch (e: Exception) {
                // Any error from opening, rendering or building the JSON is logged here and not
                // rethrown.
                Timber.f(e, "Error while previewing PDF ${message.filePath}")
            }
        }
    }

}
