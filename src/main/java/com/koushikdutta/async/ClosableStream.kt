package com.koushikdutta.async

import okhttp3.internal.connection.Exchange as StreamExchange
import okio.BufferedSink
import okio.BufferedSource
import java.io.Closeable
import java.io.IOException
import java.nio.channels.spi.AbstractSelector
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fields are typed Any because their contents depend on kind; callers must cast by kind before
 * use.
 */
class ClosableStream : Closeable {
    @JvmField
    val sink:Any
    @JvmField
    val callback:Any?

    @JvmField
    val resource:Any?
    // 0: wraps a selector, 1: wraps a source/sink pair of an exchange
    @JvmField
    val kind:Int
    constructor(resource: AbstractSelector?) {
        kind = 0
        // The selector form stores an unset flag and a zero-permit semaphore in sink and callback.
        sink=AtomicBoolean(false)
        callback=Semaphore(0)
         this.resource=resource
     }
    constructor(  source: BufferedSource,sink: BufferedSink,callback: StreamExchange?){
        kind = 1
        this.callback=callback
        this.resource=source
        this.sink=sink
    }

    @Throws(IOException::class)
    override fun close() {
        when (kind) {
            // Only the selector is closed here; the exchange form instead reports the body
            // finished to the exchange, or closes the source and sink when there is none.
            0-> (resource as java.nio.channels.spi.AbstractSelector?)?.close()
            // -1: the byte count is unknown; both the response and the request are done.
            else-> if (callback != null) {
                (callback as StreamExchange).bodyComplete<IOException?>(-1L, true, true, null)
            } else {
                try {
                    (resource as BufferedSource).close()
                } finally {
                    (sink as BufferedSink).close()
                }
            }
        }
    }


}
