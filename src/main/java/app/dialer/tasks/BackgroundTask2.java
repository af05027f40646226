/*
 * Runs one of two jobs picked by the integer in a: job 0 sends the same SIP signal twice through
 * the shared provider held by DialerService, and every other value serves a file-backed HTTP
 * request by streaming the file from disk. The four Object fields carry the job's inputs and are
 * cast in run to whatever that job expects, so the caller must pass objects of matching types in
 * the matching order.
 */
package app.dialer.tasks;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.koushikdutta.ion.ResponseServedFrom;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.http.callback.ResponseCallback;
import app.util4.CallRecordDao;
import imageloader.FileLoadFuture;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractSelector;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

public final class BackgroundTask2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public BackgroundTask2(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
    }

    /**
     * Differs from the first constructor only in argument order: the first Object lands in e and
     * the next three fill b, c and d. For example, new BackgroundTask2(x, p, q, r, 1, z) fills the
     * fields the same way as new BackgroundTask2(1, p, q, r, x).
     */
    public BackgroundTask2(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.a = i;
        this.e = obj;
        this.b = obj2;
        this.c = obj3;
        this.d = obj4;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                SIPProvider sipProvider = DialerService.sipProvider;
                if (sipProvider != null) {
                    String first = (String) this.b;
                    String second = (String) this.c;
                    String third = (String) this.d;
                    String fourth = (String) this.e;
                    // The signal is sent once and repeated after 320 ms; an interrupt during the
                    // wait is only printed, so the second send still happens.
                    sipProvider.sendSignal(first, second, third, fourth);
                    try {
                        Thread.sleep(320L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sipProvider.sendSignal(first, second, third, fourth);
                }
                return;
            }
            // Cases 1 to 6, copies of library internals, are in BackgroundTask2LibraryInternals.java.
            default: {
                com.koushikdutta.async.http.AsyncHttpRequest request = (com.koushikdutta.async.http.AsyncHttpRequest) this.b;
                // new File(URI) accepts only an absolute, hierarchical file: URI and throws
                // IllegalArgumentException for any other scheme.
                URI uri = URI.create(request.getUri().toString());
                File file = new File(uri);
                com.koushikdutta.async.AsyncServer server = ((com.koushikdutta.ion.Ion) this.c).getServer();
                // The emitter starts reading on the server thread; off it, it waits to be resumed.
                com.koushikdutta.async.FileDataEmitter emitter = new com.koushikdutta.async.FileDataEmitter(server, file);
                ((FileLoadFuture) this.d).setComplete(null, emitter);
                // The future d already holds the emitter at this point, so its listeners get it
                // before callback e receives the wrapped response; the file length read here
                // becomes the response length, and the response is tagged LOADED_FROM_CACHE.
                long length = file.length();
                ResponseServedFrom responseServedFrom = ResponseServedFrom.LOADED_FROM_CACHE;
                com.koushikdutta.ion.Loader.LoaderEmitter response = new com.koushikdutta.ion.Loader.LoaderEmitter(emitter, length, responseServedFrom, null, request);
                ((com.koushikdutta.async.future.FutureCallback<com.koushikdutta.ion.Loader.LoaderEmitter>) this.e).onCompleted(null, response);
                return;
            }
        }
    }
}
