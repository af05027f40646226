// The first commit's branches of CallbackDispatcher that are copies of libraries' private internals, moved
// here unchanged from CallbackDispatcher.kt: CameraX's camera-view future function, image-reader listeners
// (frame forwarding, ImageCapture's latest-image acquire) and CallbackToFutureAdapter completers (SettableSurface,
// SurfaceOutputImpl, TextureViewImplementation, camera2's request-complete listener), Material's
// BottomSheetDragHandleView accessibility command, Google datatransport's SQLiteEventStore, Uploader and
// WorkInitializer critical sections and CctTransportBackend's HTTP send, Ion's GsonParser callback, Huawei's
// location kit VDR download check (kind 12) and a java.time mapper. Nothing in the app constructs these kinds
// (kind 12 comes only from the Huawei VDR branch of vdr/BackgroundTask.java). This file can't compile: the
// interfaces and classes it names exist only under shrunk or made-up names that no served library holds
// (Huawei's location kit isn't served at all), and it reads private members of the served libraries
// (SQLiteEventStore's database and clock, Uploader's and WorkInitializer's stores, GsonParser's gson and type,
// BottomSheetDragHandleView's expand toggle). The build leaves it out for good (build/left-out.txt).
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.util.Base64
import android.util.Log
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.b1
import androidx.camera.core.impl.c1
import androidx.camera.core.impl.r0_2
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.encoders.EncodingException
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.koushikdutta.async.future.l_2
import accessibility.ViewCommand
import backend.TransportBackend
import builders.MetricsBuilder
import capture.CaptureFailure
import capture.PendingCapture
import eventstore.EventStore
import frames.FrameForwarder
import functions.LongMapper
import futures.FutureFunction
import guard.GuardedTask
import locationlog.LocationLogger
import logging.LogHelper
import metrics.MetricsReport
import parser.GsonParser
import paths.LibraryPaths
import payload.BatchPayload
import payload.LogResponse
import preview.TextureViewSurface
import priority.Priorities
import scheduling.Uploader
import scheduling.WorkInitializer
import stream.ByteBufferInputStream
import support.HttpRequest
import support.SettableSurfaceHolder
import support.SurfaceOutputHolder
import transport.DeliveryContext
import vdr.VdrFileState
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Reader
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.time.Instant
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.signal.libsignal.protocol.state.SessionRecord
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.io.InputStreamReader

class CallbackDispatcherLibraryInternals(
    val target: Any,
    val type: Int
) : androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>,
    com.huawei.location.lite.common.util.filedownload.e,
    l_2,
    b1,
    GuardedTask,
    FutureFunction,
    ViewCommand,
    LongMapper {

    override fun apply(o: Any?): ListenableFuture<*> {
        return (target as androidx.camera.view.a_2).d.j()
    }

    override fun perform(view: View): Boolean {
        val dragHandleView = target as BottomSheetDragHandleView
        return dragHandleView.c()
    }

    override fun execute(): Any? {
        when(type) {

            17 -> {
                val backend =
                    target as Uploader
                val schemaManager = backend.metricsStore as EventStore
                val schemaManager1 = schemaManager.getDatabase()

                // Clearing the dropped counts and stamping the upload time share one transaction.
                // If either statement throws, endTransaction runs without the success mark and
                // both are rolled back.
                schemaManager1.beginTransaction()
                try {
                    schemaManager1.compileStatement("DELETE FROM log_event_dropped").execute()
                    schemaManager1
                        .compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                    + schemaManager.clock.getTime()
                        )
                        .execute()
                    schemaManager1.setTransactionSuccessful()
                } finally {
                    schemaManager1.endTransaction()
                }

                return null
            }

            18 -> {
                val schemaManager = target as EventStore

                val logStateSuch = MetricsBuilder(6)
                logStateSuch.window = null
                logStateSuch.sourceMetrics = ArrayList<Any>()
                logStateSuch.storageMetrics = null
                logStateSuch.namespace = ""

                val get =
                    r0_2(
                        schemaManager, 11,
                        HashMap<Any, Any>(),
                        logStateSuch
                    )

                val sql =
                    ("SELECT log_source, reason, events_dropped_count FROM log_event_dropped")

                val db = schemaManager.getDatabase()

                // The read runs in a transaction so that the report is built from one consistent
                // snapshot of log_event_dropped.
                db.beginTransaction()
                try {
                    val lastState = EventStore.tryWithCursor(
                        db.rawQuery(sql, arrayOf<String>()),
                        get
                    ) as MetricsReport
                    db.setTransactionSuccessful()
                    return lastState
                } finally {
                    db.endTransaction()
                }
            }

            19 -> {
                val manager = target as EventStore
                // Events strictly older than now minus the configured maximum age are expired. For
                // example, with now = 1,000,000 ms and maxAgeMillis = 600,000, rows with
                // timestamp_ms < 400,000 go.
                val cutoffForEvents = manager.clock.getTime() - manager.config.maxAgeMillis

                val sqlite = manager.getDatabase()
                sqlite.beginTransaction()
                val deleted: Int
                try {
                    val selectionArgs = arrayOf<String>(cutoffForEvents.toString())
                    // Each transport's expired count is recorded as MESSAGE_TOO_OLD before the
                    // delete. Both use the same cutoff argument inside one transaction, so the
                    // recorded counts match the rows removed.
                    sqlite
                        .rawQuery(
                            ("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name"),
                            selectionArgs
                        )
                        .use { cursor ->
                            while (cursor.moveToNext()) {
                                val count = cursor.getInt(0)

                                val backend = cursor.getString(1)

                                manager.recordDroppedEvents(count, Reason.MESSAGE_TOO_OLD, backend)
                            }
                        }

                    deleted = sqlite.delete(
                        "events",
                        "timestamp_ms < ?",
                        selectionArgs
                    )
                    sqlite.setTransactionSuccessful()
                } finally {
                    sqlite.endTransaction()
                }
                // This is the number of event rows deleted. It is 0 when nothing was older than
                // the cutoff.
                return deleted
            }

            else -> {
                val backend = target as WorkInitializer

                val schemaManager = (backend.eventStore as EventStore)

                val db1 = schemaManager.getDatabase()
                db1.beginTransaction()

                val backendNames: MutableList<DeliveryContext>
                try {
                    // The join keeps only contexts that still have at least one stored event.
                    // DISTINCT yields each context once however many events point at it.
                    db1.rawQuery(
                        ("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"),
                        arrayOf<String>()
                    ).use { cursor ->
                        backendNames = ArrayList()
                        while (cursor.moveToNext()) {
                            val builder = DeliveryContext.builder()

                            builder.setBackendName(cursor.getString(1))
                            builder.priority = Priorities.fromValue(cursor.getInt(2))
                            // Extras are stored as Base64 text with the DEFAULT flag. A NULL
                            // column leaves extras null.
                            builder.extras =
                                cursor.getString(3)?.let { Base64.decode(it, 0) }

                            backendNames.add(builder.build())
                        }
                    }

                    db1.setTransactionSuccessful()
                } finally {
                    db1.endTransaction()
                }

                // Scheduling happens after the transaction has ended, so no database transaction
                // is held while the scheduler runs.
                for (transportContext in backendNames) {
                    backend.scheduler.schedule(transportContext, 1, false)
                }
                return null
            }
        }
    }

    override fun then(result: Any?): Any? {
        val response = result as com.koushikdutta.async.p_2
        val details = target as GsonParser

        val descReader: Reader = InputStreamReader(ByteBufferInputStream(response))
        val jsonReader = JsonReader(descReader)
        return (details.gson as Gson).fromJson<Any>(jsonReader, details.type as Type)
    }

    override fun b(image: c1) {
        when(type) {
            15 -> {
                val localCameraFrameAnalyzer = target as FrameForwarder
                // Frames are handled under the lock, so a close cannot interleave with queueing.
                // After close, or when no frame is obtained, the image is dropped.
                synchronized(localCameraFrameAnalyzer.lock) {
                    if (localCameraFrameAnalyzer.closed) {
                        return
                    }
                    val currentFrame = image.u()
                    val frame = currentFrame?.z()
                        ?: return
                    // The timestamp is overridden only when that is enabled and a timestamp has
                    // been recorded; -1 means none.
                    if (localCameraFrameAnalyzer.overrideTimestamp &&
                        localCameraFrameAnalyzer.timestamp != -1L
                    ) {
                        frame.timestamp = localCameraFrameAnalyzer.timestamp
                    }
                    localCameraFrameAnalyzer.imageWriter.queueInputImage(frame)
                }
            }

            else -> {
                val analyzer = target as androidx.camera.core.impl.j_2
                // A null image and an IllegalStateException are handled alike. If a capture is
                // pending, it is failed with code 2. Otherwise nothing happens.
                try {
                    val imageProxy = image.b()
                    if (imageProxy != null) {
                        analyzer.v(imageProxy)
                    } else {
                        val capture = analyzer.c as PendingCapture?
                        if (capture != null) {
                            val requestId = capture.requestId
                            val error =
                                ImageCaptureException(2, "Failed to acquire latest image", null)
                            analyzer.C(CaptureFailure(requestId, error))
                        }
                    }
                } catch (e: IllegalStateException) {
                    val capture = analyzer.c as PendingCapture?
                    if (capture != null) {
                        val error =
                            ImageCaptureException(
                                2,
                                "Failed to acquire latest image",
                                e
                            )
                        analyzer.C(CaptureFailure(capture.requestId, error))
                    }
                }
            }
        }
    }

    /**
     * The type decides which holder receives the completer. Each branch returns a fixed label
     * naming that holder.
     */
    override fun attachCompleter(p: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>): Any? {
        when(type) {
            7 -> {
                val request = target as SettableSurfaceHolder
                request.completer = p
                return "SettableFuture hashCode: " + request.hashCode()
            }

            8 -> {
                val resolvable = target as SurfaceOutputHolder
                resolvable.closeCompleter = p
                return "SurfaceOutputImpl close future complete"
            }

            23 -> {
                val resolvable = target as TextureViewSurface
                resolvable.nextFrameCompleter.set(p)
                return "textureViewImpl_waitForNextFrame"
            }

            else -> {
                val executor = target as androidx.camera.camera2.internal.p_2
                executor.c = p
                return "RequestCompleteListener[$executor]"
            }
        }
    }

    @Throws(IOException::class)
    fun send(request: HttpRequest): androidx.camera.core.impl.d0_2 {
        val service = target as TransportBackend

        val logTag = LogHelper.tag("CctTransportBackend")
        val url = request.url as URL
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }

        val conn = url.openConnection() as HttpURLConnection
        // Connecting is limited to 30 s. The read timeout comes from the backend.
        conn.connectTimeout = 30000
        conn.readTimeout = service.readTimeout
        conn.setDoOutput(true)
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
        // caller decides whether to retry.
        conn.setInstanceFollowRedirects(false)
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        // The request body is always gzip-compressed JSON, matching the GZIPOutputStream below.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gzipos ->
                    service.encoder.
                    encode(request.body as BatchPayload, BufferedWriter(
                    OutputStreamWriter(gzipos)))
                }
            }
        } catch (e: ConnectException) {
            LogHelper.error(
                e,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            // These status codes are produced locally with no server response. The wait time is 0.
            return androidx.camera.core.impl.d0_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            LogHelper.error(
                e,
                "CctTransportBackend",
                "Couldn't open connection, returning with 500"
            )
            return androidx.camera.core.impl.d0_2(500, null, 0L)
        } catch (e: EncodingException) {
            LogHelper.error(
                e,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return androidx.camera.core.impl.d0_2(400, null, 0L)
        } catch (e: IOException) {
            LogHelper.error(
                e,
                "CctTransportBackend",
                "Couldn't encode request, returning with 400"
            )
            return androidx.camera.core.impl.d0_2(400, null, 0L)
        }

        // An IOException thrown while reading the status is not caught here and reaches the
        // caller.
        val rspCode = conn.getResponseCode()
        val logTag1 = LogHelper.tag("CctTransportBackend")
        if (Log.isLoggable(logTag1, Log.INFO)) {
            Log.i(logTag1, String.format("Status Code: %d", rspCode))
        }
        val rspContentType: String? = conn.getHeaderField("Content-Type")
        LogHelper.debug(rspContentType, "CctTransportBackend", "Content-Type: %s")
        val rspContentEncoding: String? =
            conn.getHeaderField("Content-Encoding")
        LogHelper.debug(
            rspContentEncoding,
            "CctTransportBackend",
            "Content-Encoding: %s"
        )

        if (
            rspCode == 302
            || rspCode == 301
            || rspCode == 307
            ) {
            val newUrl = conn.getHeaderField("Location")
            return androidx.camera.core.impl.d0_2(rspCode, URL(newUrl), 0L)
        }

        return when (rspCode) {
            200 -> {
                conn.inputStream.use { inputStream ->
                    val inputStream1 = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    inputStream1.use { next ->
                        val ogPipe = BufferedReader(InputStreamReader(next))
                        val response = LogResponse.parse(ogPipe)
                        // Only a 200 response yields a server-provided wait time. Every other code
                        // returns 0.
                        return androidx.camera.core.impl.d0_2(rspCode, null, response.waitMillis)
                    }
                }
            }

            else -> {
                androidx.camera.core.impl.d0_2(rspCode, null, 0L)
            }
        }
    }

    override fun e(dff: DownLoadFileBean): Boolean {
        val manager = (target as VdrFileState)

        val versionNumberFromServer = dff.fileAccessInfo.version
        val f = File(LibraryPaths.libraryPath)
        LocationLogger.info("VdrFileManager", "the file isFileExist is " + f.exists())
        // Without a local library file, a download is always requested. With one, it is requested
        // only for a strictly greater server version, so an equal version is skipped.
        if (f.exists()) {
            val versionNumSp = manager.savedVersion
            LocationLogger.info(
                "VdrFileManager", "versionNumFromServer is: $versionNumberFromServer, versionNumSp is: $versionNumSp"
            )
            return versionNumberFromServer.compareTo(versionNumSp) > 0
        }
        return true
    }

    override fun apply(l: Long): Any? {
        return SessionRecord.a(target as Instant, l)
    }
}
