/*
 * Opens a stream for one request on whichever thread runs it; UriLoader posts it to Ion's server.
 * Type 0 goes through the content resolver and any other type through a resource lookup. Both
 * branches wrap the stream in an InputStreamDataEmitter tied to Ion's server. The outcome is
 * reported twice, first to the ContentLoadFuture and then to Ion's callback. Any exception, lookup
 * failures included, completes both with the error and a null result.
 */
package imageloader;

import callbacks.TextChangeListener;

import android.content.res.Resources;
import android.net.Uri;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.stream.InputStreamDataEmitter;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.ResponseServedFrom;

import java.io.InputStream;

public final class LoaderRunnable implements Runnable {
    // 0 loads a content uri, anything else an android.resource uri
    public final int type;
    public final Ion ion;
    public final AsyncHttpRequest request;
    public final ContentLoadFuture future;
    public final FutureCallback<Loader.LoaderEmitter> callback;

    public LoaderRunnable(Ion ion, AsyncHttpRequest request, ContentLoadFuture future, FutureCallback<Loader.LoaderEmitter> callback, int type) {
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
                FutureCallback<Loader.LoaderEmitter> listener = this.callback;
                SimpleFuture<DataEmitter> pending = this.future;
                Ion ionInstance = this.ion;
                try {
                    // The request uri is re-parsed into an android Uri for the resolver; a null
                    // stream is turned into an exception so it takes the failure path.
                    InputStream openInputStream = ionInstance.getContext().getContentResolver().openInputStream(Uri.parse(request.getUri().toString()));
                    if (openInputStream == null) {
                        throw new Exception("Unable to load content stream");
                    }
                    // available() only counts bytes readable without blocking, and that estimate
                    // is what the LoaderEmitter receives as its length.
                    int available = openInputStream.available();
                    InputStreamDataEmitter inputStreamEmitter = new InputStreamDataEmitter(ionInstance.getServer(), openInputStream);
                    // The future is completed before the callback, and both get the same emitter.
                    pending.setComplete(null, inputStreamEmitter);
                    listener.onCompleted(null, new Loader.LoaderEmitter(inputStreamEmitter, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
                } catch (Exception e) {
                    pending.setComplete(e, null);
                    listener.onCompleted(e, null);
                }
                break;
            }
            default: {
                FutureCallback<Loader.LoaderEmitter> listener = this.callback;
                SimpleFuture<DataEmitter> pending = this.future;
                Ion ionInstance = this.ion;
                try {
                    // The holder carries the package's Resources in value and the resource id in
                    // id; errors from the lookup fall into the catch below.
                    TextChangeListener resolveResourceUri = UriLoader.resolveResourceUri(ionInstance.getContext(), this.request.getUri().toString());
                    InputStream openRawResource = ((Resources) resolveResourceUri.value).openRawResource(resolveResourceUri.id);
                    if (openRawResource == null) {
                        throw new Exception("Unable to load content stream");
                    }
                    int available = openRawResource.available();
                    InputStreamDataEmitter inputStreamEmitter = new InputStreamDataEmitter(ionInstance.getServer(), openRawResource);
                    pending.setComplete(null, inputStreamEmitter);
                    // Reported as LOADED_FROM_CACHE, the same as the content branch.
                    listener.onCompleted(null, new Loader.LoaderEmitter(inputStreamEmitter, available, ResponseServedFrom.LOADED_FROM_CACHE, null, null));
                } catch (Exception e) {
                    pending.setComplete(e, null);
                    listener.onCompleted(e, null);
                }
                break;
            }
        }
    }
}
