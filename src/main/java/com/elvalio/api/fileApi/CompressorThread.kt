/*
 * Runs a worker thread that takes file requests from one blocking queue, compresses their upload
 * files when it can, and puts them on a completed queue. run loops on take, and handleRequest
 * decides the route for each request. A request goes straight through when config is missing,
 * unsuccessful or marked raw. It fails when config.data is null, and otherwise it is compressed
 * and queued only after every file is done. config carries the compression settings: data is the
 * temp directory, code the maximum video dimension, retryCount the image quality and error the
 * video quality.
 */
package com.elvalio.api.fileApi

import android.content.Context
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.elvalio.api.fileApi.imageProcessors.CompressionDefaults
import com.elvalio.api.fileApi.imageProcessors.ImageVideoCompressor
import com.elvalio.logger.Timber
import java.io.File
import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class CompressorThread(
    context: Context?,
    requestQueue: ArrayBlockingQueue<FileRequest>,
    completedQueue: ArrayBlockingQueue<FileRequest>
) :
    Thread() {
    /**
     * Set true when run starts. The loop checks it only between requests, so clearing it takes
     * effect after the blocking take returns.
     */
    var running: Boolean = false
    var requestQueue: ArrayBlockingQueue<FileRequest>
    var completedQueue: ArrayBlockingQueue<FileRequest>
    /**
     * Must be assigned before requests arrive. While it is null, every request passes through
     * uncompressed.
     */
    var config: ApiResultHolder? = null
    var context: Context? = null
    private val threadName = "CompressorThread"

    init {
        this.context = context
        this.requestQueue = requestQueue
        this.completedQueue = completedQueue
    }

    override fun run() {
        running = true
        while (running) {
            try {
                // take blocks until a request is available. Any exception here or in handleRequest
                // is caught below, and the loop goes on.
                val request = requestQueue.take()
                if (request == null) {
                    continue
                }
                if (ApiUtil.enabled) {
                    Timber.tag("FileApi").h("CompressorThread: Going to compress")
                }
                handleRequest(request)
            } catch (e: Exception) {
                Timber.tag(threadName).j(e, "Error : ")
            }
        }
    }

    fun handleRequest(request: FileRequest?) {
        try {
            // formData must be non-null. Otherwise the exception is caught below and the listener
            // gets onFailure.
            if (request!!.formData!!.containsKey("messageId")) {
                Timber.tag("FileApi")
                    .a("compressorQueue: MESSAGE_ID: %s", request.formData!!["messageId"])
                // Registers the message under its messageId with a FileTransferParams built from
                // that id and null.
                ApiUtil.cancelledRequests.put(
                    request.formData!!["messageId"]!!,
                    FileTransferParams(request.formData!!["messageId"], null)
                )

            }
            var isRawFile = false
            if (request.formData!!.containsKey("isRawFile")) {
                Timber.tag("FileApi")
                    .a("compressorQueue: IS_RAW_FILE: %s", request.formData!!["isRawFile"])
                // Only the exact string "1" marks a file as raw. Values such as "true" or "0"
                // leave compression on.
                isRawFile = request.formData!!["isRawFile"]!! == "1"
            }
            // The pass-through checks run first, so a raw file goes through even when config.data
            // is null.
            if (config == null || !config!!.success || isRawFile) {
                if (ApiUtil.enabled) {
                    Timber.tag("FileApi").h("CompressorThread: compression is not supported adding to request queue")
                }
                completedQueue.offer(request)
            } else if (config!!.data == null) {
                request.listener!!
                    .onFailure(Exception("Temporary File Directory Not Set in FileCompressionConfig"))
            } else {
                // Reports code -1 before compressing. uploadFile later reports -2 for encryption
                // and 0 before the upload.
                request.listener!!.logCode(-1)
                // The request is offered to completedQueue only from inside the completion
                // callback, never directly.
                compressFiles(request.uploadingFiles) {
                    completedQueue.offer(request)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (request!!.listener != null) {
                request.listener!!.onFailure(e)
            }
        }
    }

    /**
     * Compresses each file and swaps the result into paths under the same key. With null or empty
     * paths, no completion callback fires, so compressionCallback never runs.
     */
    fun compressFiles(
        paths: HashMap<String, File>?,
        compressionCallback: () -> Unit
    ) {
        if (paths != null) {
            // Counts the files still pending. With 3 files it goes 3, 2, 1, 0, and only the
            // callback that reaches 0 calls compressionCallback.
            val remaining = AtomicInteger(paths.size)
            for (key in paths.keys) {
                val file = paths[key]
                val tempDir = File(config!!.data as String)
                // CompressionDefaults are shared settings, so they are reassigned from config
                // before each file is compressed.
                CompressionDefaults.maxVideoDimension = config!!.code
                CompressionDefaults.imageQuality = config!!.retryCount
                CompressionDefaults.videoQuality =
                    config!!.error as VideoQuality

                ImageVideoCompressor.compressFile(context!!, file!!, tempDir) { compressedFile ->
                    val compressed = compressedFile!!
                    // Changing the value of an existing key is not a structural change to the
                    // HashMap, so this is allowed while the keys loop is still running.
                    paths[key] = compressed
                    // Keep the original when compression produced a larger file
                    if (file!!.length() < compressed.length()) {
                        if (compressed.exists()) {
                            if (compressed.delete() && ApiUtil.enabled) {
                                Timber.tag("FileApi").h("Compressed File Deleted because it is larger than the original one")
                            }
                        }
                        paths[key] = file
                    }
                    if (remaining.decrementAndGet() == 0) {
                        compressionCallback()
                    }
                }
            }
        }
    }
}
