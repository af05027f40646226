package com.elvalio.api.fileApi.imageProcessors

import java.io.File

/** Hears the file that ImageVideoCompressor.compressFile produced (or the original, when it kept it). */
fun interface CompressionListener {
    fun onCompressionDone(file: File)
}
