// The first commit's members of r_2 that are copies of private library internals, moved here
// unchanged: CameraX (attachCompleter of CameraX init, surface re-creation and TextureView
// surfaces; the image reader listener b; the transformation listener c; the ImageCapture apply),
// Google Datatransport runtime's event store and uploader (apply on SQLiteDatabase, execute),
// AndroidAsync's future chaining and string/JSON parsers (f, then), Blurry's async blur callback
// (done) and Commons IO's path filters (get). They can't compile: the served libraries don't open
// these obfuscated classes or members (Blurry isn't served at all), and nothing in the app builds
// these kinds; TaskRunnable's kind 25, which builds kind 14, is itself a CameraX copy. The build
// leaves this file out for good.
package androidx.camera.core

import adapter.FutureAdapter
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.Surface
import android.view.ViewGroup
import androidx.camera.core.impl.b1
import androidx.camera.core.impl.b2_2
import androidx.camera.core.impl.c1
import androidx.camera.core.impl.k0_2
import androidx.camera.core.processing.util.GLUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import capture.CaptureProcessor
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.solnetro.base.apputil.view.blurry.BlurTask
import com.solnetro.base.apputil.view.blurry.Blurry
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ValueHolder
import eventstore.DatabaseFunction
import eventstore.EventStore
import eventstore.Metadata
import eventstore.PersistedEvent
import executors.ExecutorProvider
import futures.AsyncFunction
import futures.Futures
import gl.GlChecks
import guard.CriticalSection
import logging.Logger
import preview.TextureViewImpl
import streams.ByteListInputStream
import supplier.IoSupplier
import surface.CompleterCallback
import surface.SurfaceProcessor
import transport.TransportContext
import upload.Uploader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.EmptyFileFilter

class r_2LibraryInternals(@JvmField val a_4: Int, @JvmField val b: Any?, @JvmField val c: Any?) : CallbackToFutureAdapter.Resolver<Any?>, b1,
    com.koushikdutta.async.future.l_2, com.koushikdutta.async.future.j_2, BlurTask.Callback,
    u1_2, AsyncFunction<Void?, Any?>, CriticalSection,
    DatabaseFunction<SQLiteDatabase, Any?>, IoSupplier {

    override fun apply(database: SQLiteDatabase): Any? {
        when (a_4) {
            20 -> {
                val eventStore = b as EventStore
                database.compileStatement(c as String?).execute()
                // Events that have reached 16 or more attempts are counted per transport and
                // recorded as dropped before the DELETE below removes them. Reversing these two
                // steps would lose the counts.
                val cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null)
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        eventStore.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    // The cursor is closed even if recording a drop throws.
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                val eventStore = b as EventStore
                val config = eventStore.config
                val batchSize = config.loadBatchSize
                val transportContext = c as TransportContext
                val events = eventStore.loadEvents(database, transportContext, batchSize)
                // The batch is filled with the context's own priority first. Other priorities only
                // get the space left over. For example, with a batch size of 200 and 150 events
                // already loaded, the next priority may add at most 50. The loop stops once
                // nothing is left.
                for (priority in Priority.values()) {
                    if (priority != transportContext.priority) {
                        val remaining = config.loadBatchSize - events.size
                        if (remaining <= 0) {
                            break
                        }
                        // This appends to the list returned by the first loadEvents call, so that
                        // list must be mutable.
                        events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), remaining))
                    }
                }
                val metadataById = HashMap<Long, MutableSet<Metadata>>()
                // Builds a clause such as "event_id IN (4,7,9)", with commas only between ids.
                val sb = StringBuilder("event_id IN (")
                for (index in 0 until events.size) {
                    sb.append((events.get(index) as PersistedEvent).id)
                    if (index < events.size - 1) {
                        sb.append(',')
                    }
                }
                sb.append(')')
                // Each row gives the event id, then the metadata name and value.
                database.query("event_metadata",
                    arrayOf("event_id", "name", "value"),
                    sb.toString(),
                    null,
                    null,
                    null,
                    null).use { cursor ->
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        // Metadata rows are grouped per event id. Rows with the same name and
                        // value collapse into one entry of the set.
                        var metadataSet = metadataById[eventId]
                        if (metadataSet == null) {
                            metadataSet = HashSet()
                            metadataById[eventId] = metadataSet
                        }
                        metadataSet.add(Metadata(cursor.getString(1), cursor.getString(2)))
                    }
                }
                val listIterator = events.listIterator()
                while (listIterator.hasNext()) {
                    val event = listIterator.next() as PersistedEvent
                    // Events with no metadata rows are left as loaded. The others are replaced in
                    // place, keeping their id and transport context and adding each metadata pair.
                    if (!metadataById.containsKey(event.id)) {
                        continue
                    }
                    val builder = event.event.toBuilder()
                    val eventId = event.id
                    for (metadata in metadataById[eventId]!!) {
                        builder.b(metadata.name, metadata.value)
                    }
                    listIterator.set(PersistedEvent(eventId, event.transportContext, builder.f()))
                }
                return events
            }
        }
    }

    override fun b(imageReader: c1?) {
        val proxy = b as l1_2
        (c as b1).b(proxy)
    }

    override fun c(transformationInfo: j_2) {
        val processor = b as SurfaceProcessor
        var inputFormat = GLUtils.InputFormat.DEFAULT
        // YUV input is chosen only when both the request flag and the transformation's d flag are
        // set. Otherwise the input stays DEFAULT.
        if ((c as v1_2).c.a() && transformationInfo.d) inputFormat = GLUtils.InputFormat.YUV
        val renderer = processor.renderer
        // The renderer must be initialized and touched only on its own thread before its input
        // format changes.
        GlChecks.checkInitialized(renderer.c as AtomicBoolean, true)
        GlChecks.checkThread(renderer.e as Thread)
        // The renderer is reconfigured only when the format actually differs.
        if (renderer.m as GLUtils.InputFormat? !== inputFormat) {
            renderer.m = inputFormat
            renderer.u(renderer.b)
        }
    }

    override fun done(bitmap: Bitmap?) {
        Blurry.Composer.blur(b as Blurry.Composer, c as ViewGroup, bitmap)
    }

    override fun execute(): Any? {
        when (a_4) {
            18 -> {
                val eventStore = (b as Uploader).eventStore as EventStore
                val ids = c as Iterable<*>
                // The DELETE is issued only when there is at least one id, so an empty IN list is
                // never built.
                if (ids.iterator().hasNext()) {
                    eventStore.getDatabase().compileStatement("DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)).execute()
                }
                return null
            }
            else -> {
                val uploader = b as Uploader
                // Each entry maps a transport name to how many events were dropped as invalid
                // payloads for it.
                for (entry in (c as HashMap<*, *>).entries) {
                    (uploader.clientHealthStore as EventStore).recordLogEventDropped((entry.value as Int).toLong(), LogEventDropped.Reason.INVALID_PAYLOD, entry.key as String?)
                }
                return null
            }
        }
    }

    override fun f(e1: Exception?, o: Any?, callsite: com.google.common.reflect.w_2?) {
        when (a_4) {
            4 -> {
                val callback = c as com.koushikdutta.async.future.m_2
                val future = b as com.koushikdutta.async.future.k_2
                if (e1 != null) {
                    future.l(e1, null, callsite)
                } else {
                    // An exception from the callback completes the future with that error. The
                    // return keeps k from also running.
                    val next = try {
                        callback.then(o)
                    } catch (e2: Exception) {
                        future.l(e2, null, callsite)
                        return
                    }
                    future.k(next, callsite)
                }
            }
            5 -> {
                val recover = c as androidx.activity.compose.b_2
                val future = b as com.koushikdutta.async.future.k_2
                // On success the value passes straight through. On error the recovery handler runs
                // and the future continues with a new k_2(null). If recovery throws, that
                // exception becomes the result.
                if (e1 == null) {
                    future.l(e1, o, callsite)
                } else {
                    val next = try {
                        (recover.b as com.koushikdutta.async.future.c_2).a(e1)
                        com.koushikdutta.async.future.k_2(null)
                    } catch (e2: Exception) {
                        future.l(e2, null, callsite)
                        return
                    }
                    future.k(next, callsite)
                }
            }
            else -> {
                val callback = b as com.koushikdutta.async.future.f_2
                var error = e1
                // The callback runs only on success. If it throws, that exception replaces the
                // missing error, but o is still passed along.
                if (error == null) {
                    try {
                        callback.a.l(null, o, null)
                    } catch (e2: Exception) {
                        error = e2
                    }
                }
                (c as com.koushikdutta.async.future.k_2).l(error, o, callsite)
            }
        }
    }

    @Throws(IOException::class)
    override fun get(): Any? {
        when (a_4) {
            28 -> return AgeFileFilter.a(b as AgeFileFilter, c as Path)
            else -> {
                val path = c as Path
                val filter = b as EmptyFileFilter
                // A directory counts as empty when listing it yields no first entry. A file counts
                // as empty when its size is 0. Either check may throw IOException.
                val result: FileVisitResult = if (Files.isDirectory(path)) {
                    // use closes the directory stream, which Files.list keeps open until closed.
                    Files.list(path).use { stream -> filter.toFileVisitResult(!stream.findFirst().isPresent) }
                } else {
                    filter.toFileVisitResult(Files.size(path) == 0L)
                }
                return result
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (a_4) {
            0 -> {
                val cameraX = b as t_2
                // The timestamp is taken before the init work is queued on the executor.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = c as Context?
                val executor = cameraX.d
                executor.execute(s_2(cameraX, context, executor, 1, completer, elapsedRealtime))
                // The returned string labels the future when it is printed.
                return "CameraX initInternal"
            }
            2 -> {
                val surfaceRequest = b as v1_2
                (c as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }
            else -> {
                val textureView = b as TextureViewImpl
                Logger.debug("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest = textureView.surfaceRequest
                val executor = ExecutorProvider.get()
                val listener = CompleterCallback(completer, 2)
                val surface = c as Surface?
                surfaceRequest.b(surface, executor, listener)
                return "provideSurface[request=" + textureView.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    override fun then(`object`: Any?): Any? {
        val byteList = `object` as com.koushikdutta.async.p_2
        when (a_4) {
            3 -> {
                val charsetName = c as String?
                return byteList.l(if (charsetName != null) Charset.forName(charsetName) else null)
            }
            else -> {
                val typeHolder = b as com.koushikdutta.async.http.x
                val parser = JsonParser()
                val inputStream = ByteListInputStream(byteList)
                val charsetName = c as String?
                val reader = if (charsetName != null) {
                    // The platform default charset is used when no charset name is given.
                    InputStreamReader(inputStream, charsetName)
                } else {
                    InputStreamReader(inputStream)
                }
                val json = parser.parse(JsonReader(reader))
                // Only JSON objects and arrays are accepted. JSON null and bare primitives are
                // rejected before the type check.
                if (json.isJsonNull || json.isJsonPrimitive) {
                    throw JsonParseException("unable to parse json")
                }
                val type = typeHolder.b as Class<*>
                // The parsed element must be an instance of the requested class, otherwise
                // ClassCastException is thrown.
                if (!type.isInstance(json)) {
                    throw ClassCastException(
                        json.javaClass.canonicalName + " can not be casted to " + type.canonicalName)
                }
                return json
            }
        }
    }

    override fun apply(input: Void?): com.google.common.util.concurrent.ListenableFuture<*> {
        val captureNode = b as b2_2
        val configs = c as ArrayList<*>
        // Missing options fall back to quality 100 and rotation 0.
        val qualityOptions = (configs[0] as k0_2).b
        var quality: Any? = 100
        try {
            quality = qualityOptions.g(k0_2.j)
        } catch (e: IllegalArgumentException) {
        }
        // If the option lookup returned null, this throws instead of using the default.
        val jpegQuality: Int = Objects.requireNonNull(quality as Int?)
        val rotationOptions = (configs[0] as k0_2).b
        var rotation: Any? = 0
        try {
            rotation = rotationOptions.g(k0_2.i)
        } catch (e: IllegalArgumentException) {
        }
        val rotationDegrees: Int = Objects.requireNonNull(rotation as Int?)
        val pipeline = ((captureNode.d as ValueHolder).value as CaptureProcessor).pipeline
        val future: com.google.common.util.concurrent.ListenableFuture<*>
        // Without a pipeline, the picture fails at once through a failed future and no processing
        // is queued.
        if (pipeline != null) {
            val processor = pipeline.processor as SurfaceProcessor
            future = Futures.wrap(FutureAdapter.getFuture(androidx.compose.foundation.text.q0_2(jpegQuality, rotationDegrees, processor)))
        } else {
            val error = Exception("Failed to take picture: pipeline is not ready.")
            future = androidx.camera.core.impl.utils.futures.Futures.immediateFailedFuture<Any?>(error)
        }
        return future
    }
}
