/*
 * Groups the objects for one exchange in one of two roles, chosen by which constructor ran. In the
 * network role, the fields hold the call, finder and codec. Request bodies, response headers,
 * response bodies and raw socket streams all go through the codec. The header and body readers
 * pass any IOException to trackFailure and then rethrow it. In the second role, the fields hold an
 * activity, a receiver object and a Handler, and only cancel applies. Every method casts the
 * untyped fields to the types its own role stores, so calling a method from the other role throws
 * a ClassCastException.
 */
package app.exchange

import android.app.Activity
import android.os.Handler

import androidx.appcompat.app.i0_2

import com.journeyapps.barcodescanner.g_2
import com.koushikdutta.async.z_2

import java.io.IOException
import java.net.SocketException

import okhttp3.d0_2
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.j0_2

import okio.buffer

class Exchange {

    /**
     * These fields are typed Any so that one set of fields can hold either role's objects, and
     * every use casts them back.
     */
    private val call: Any
    private val finder: Any
    private val codec: Any
    /**
     * In the network role this is read from the codec once, at construction, but trackFailure
     * reads codec.c() again rather than using this field.
     */
    val connection: Any
    /**
     * createRequestBody records this flag in the network role. cancel reads it as a sign that the
     * receiver is registered, and clears it after unregistering.
     */
    var isDuplex = false
    var isFailed = false

    constructor(call: okhttp3.internal.connection.i_2, finder: okhttp3.internal.connection.e, codec: en.d_2) {
        this.call = call
        this.finder = finder
        this.codec = codec
        connection = codec.c()
    }

    // Second role: keeps an activity together with a broadcast receiver and a handler.
    constructor(activity: Activity, barcodeView: g_2) {
        call = activity
        connection = barcodeView
        // finder holds the receiver that cancel unregisters. codec holds a Handler bound to the
        // current thread's Looper, whose queue cancel empties.
        finder = i0_2(this, 1)
        codec = Handler()
    }

    fun bodyDone(requestDone: Boolean, responseDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            // Failure bookkeeping runs before the call learns that the body finished. The call
            // receives responseDone ahead of requestDone.
            trackFailure(e)
        }

        return (call as okhttp3.internal.connection.i_2).i(this, responseDone, requestDone, e)
    }


    fun cancel() {
        (codec as Handler).removeCallbacksAndMessages(null)
        // The receiver is unregistered only while the flag is set, and the flag is then cleared.
        // This stops a second cancel from unregistering again, which Android rejects with an
        // IllegalArgumentException.
        if (isDuplex) {
            (call as Activity).unregisterReceiver(finder as i0_2)
            isDuplex = false
        }
    }


    @Throws(IOException::class)
    fun createRequestBody(request: d0_2, isDuplex: Boolean): okhttp3.internal.connection.c_2 {
        this.isDuplex = isDuplex

        // request.d must be non-null, or this throws a NullPointerException. The same length goes
        // to both the codec and the returned wrapper.
        val contentLength = request.d!!.contentLength()
        val bodySink = (codec as en.d_2).e(request, contentLength)

        return okhttp3.internal.connection.c_2(this, bodySink, contentLength)
    }

    @Throws(SocketException::class)
    fun openWebSocketStreams(): z_2 {
        // This allows one opening per call: a second attempt finds call.j already true and throws
        // IllegalStateException.
        check(!(call as okhttp3.internal.connection.i_2).j) { "Check failed." }
        call.j = true
        call.e.exit()


        (codec as en.d_2).c().let { connection ->
            val socket = connection.d!!
            val source = connection.h!!
            val sink = connection.i!!
            // A read timeout of zero means reads on the socket block with no time limit.
            socket.soTimeout = 0
            connection.k()

            return z_2(source, sink, this)
        }
    }

    @Throws(IOException::class)
    fun openResponseBody(response: j0_2): en.g_2 {
        val codec = this.codec as en.d_2

        try {
            val contentType = j0_2.b("Content-Type", response)
            val contentLength = codec.d(response)
            val rawSource = codec.b(response)
            val source = okhttp3.internal.connection.d_2(this, rawSource, contentLength)
            return en.g_2(contentType, contentLength, source.buffer())

        } catch (e: IOException) {
            // The failure is recorded on the finder and connection, then rethrown so the caller
            // still sees the original exception.
            trackFailure(e)
            throw e
        }
    }

    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): okhttp3.i0_2? {
        try {
            val responseBuilder = (codec as en.d_2).g(expectContinue)

            if (responseBuilder != null) {
                // A non-null builder is linked back to this exchange; a null one is returned as it
                // is.
                responseBuilder.m = this
            }

            return responseBuilder

        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun trackFailure(e: IOException) {
        // isFailed is set here and is never cleared in this class.
        isFailed = true
        (finder as okhttp3.internal.connection.e).c(e)
        val connection = (codec as en.d_2).c()
        val call = this.call as okhttp3.internal.connection.i_2

        // All counter and flag changes on the connection happen while holding its lock.
        synchronized(connection) {
            if (e is StreamResetException) {
                // The first refused stream is tolerated. If n was 0, it becomes 1 and nothing else
                // changes. A second refusal makes n equal 2, which exceeds 1, so j is set and l
                // grows.
                if (e.errorCode == ErrorCode.REFUSED_STREAM) {
                    connection.n++
                    if (connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.errorCode != ErrorCode.CANCEL || !call.o) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is ConnectionShutdownException) {
                connection.j = true
                if (connection.m == 0) {
                    okhttp3.internal.connection.k_2.d(call.a, connection.b, e)
                    connection.l++
                }
            }
        }
    }

}
