/*
 * Streams a file as an OkHttp request body in reads of up to 2048 bytes and passes the running
 * byte total and the file's length to progressListener after each chunk. contentLength comes from
 * the file size, and contentType parses the media type string, which gives null if it cannot be
 * parsed.
 */
package com.elvalio.api.fileApi

import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.source

class FileProgressRequestBody(
    private val file: File,
    private val mediaType: String,
    private val progressListener: com.koushikdutta.async.http.k_2
) : RequestBody() {

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = mediaType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val source = file.source()
        var total: Long = 0
        try {
            var read: Long
            while (source.read(sink.buffer, 2048L)
                    .also { read = it } != -1L
            ) {
                total += read
                sink.flush()
                this.progressListener.s(total, file.length())
            }
        }finally {
            source.closeQuietly()
        }
    }
}
