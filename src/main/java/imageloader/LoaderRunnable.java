package imageloader;

import callbacks.TextChangeListener;

import android.content.res.Resources;
import android.net.Uri;

import com.koushikdutta.async.future.k_2;
import com.koushikdutta.async.http.h_2;
import com.koushikdutta.async.l_2;
import com.koushikdutta.ion.ResponseServedFrom;
import com.koushikdutta.ion.c_2;
import com.koushikdutta.ion.i_2;

import java.io.InputStream;

import stream.InputStreamEmitter;

/**
 * Runs off the caller's thread. On both success and failure, the future is completed first and the
 * callback second, and both get the same result or exception.
 */
public final class LoaderRunnable implements Runnable {
    // 0 loads a content uri, anything else an android.resource uri
    public final int type;
    public final c_2 ion;
    public final h_2 request;
    public final ContentLoadFuture future;
    public final i_2 callback;

    public LoaderRunnable(c_2 ion, h_2 request, ContentLoadFuture future, i_2 callback, int type) {
        this.type = type;
        this.ion = ion;
        this.request = request;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                i_2 listener = this.callback;
                k_2 pending = this.future;
                c_2 ionInstance = this.ion;
                try {
                    InputStream openInputStream = ionInstance.g.getContentResolver().openInputStream(Uri.parse(request.c.toString()));
                    if (openInputStream == null) {
                        throw new Exception("Unable to load content stream");
                    }
                    // available() is only an estimate of the readable bytes. It is passed on as
                    // the response length.
                    int available = openInputStream.available();
                    InputStreamEmitter inputStreamEmitter = new InputStreamEmitter((l_2) ionInstance.a.server, openInputStream);
                    pending.l(null, inputStreamEmitter, null);
                    // Local streams are reported as LOADED_FROM_CACHE.
                    listener.onCompleted(null, new com.koushikdutta.ion.k_2(inputStreamEmitter, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
                } catch (Exception e) {
                    pending.l(e, null, null);
                    listener.onCompleted(e, null);
                }
                break;
            }
            default: {
                i_2 listener = this.callback;
                k_2 pending = this.future;
                c_2 ionInstance = this.ion;
                try {
                    // Any bad URI, unknown package or missing resource from the lookup ends up in
                    // the catch below.
                    TextChangeListener resolveResourceUri = UriLoader.resolveResourceUri(ionInstance.g, this.request.c.toString());
                    InputStream openRawResource = ((Resources) resolveResourceUri.value).openRawResource(resolveResourceUri.id);
                    if (openRawResource == null) {
                        throw new Exception("Unable to load content stream");
                    }
                    int available = openRawResource.available();
                    InputStreamEmitter inputStreamEmitter = new InputStreamEmitter((l_2) ionInstance.a.server, openRawResource);
                    pending.l(null, inputStreamEmitter, null);
                    listener.onCompleted(null, new com.koushikdutta.ion.k_2(inputStreamEmitter, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
                } catch (Exception e) {
                    pending.l(e, null, null);
                    listener.onCompleted(e, null);
                }
                break;
            }
        }
    }
}
