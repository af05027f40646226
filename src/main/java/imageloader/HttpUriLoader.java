/*
 * Routes Ion requests by the int type. Type 0 passes requests whose scheme starts with "http" to
 * Ion's HttpLoader, and every other type defers to BaseUriLoader, which yields null.
 */
package imageloader;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.loader.HttpLoader;

public final class HttpUriLoader extends BaseUriLoader {
    public final int type;

    public HttpUriLoader(int type) {
        this.type = type;
    }

    @Override
    public Future<DataEmitter> load(Ion ion, AsyncHttpRequest request, FutureCallback<Loader.LoaderEmitter> callback) {
        switch (this.type) {
            case 0:
                Future<DataEmitter> httpFuture = null;
                // The prefix test accepts both http and https; a missing or other scheme leaves
                // the returned future null.
                if (request.getUri().getScheme() != null && request.getUri().getScheme().startsWith("http")) {
                    // Ion's HTTP loader runs the request on Ion's client and hands the response on.
                    httpFuture = new HttpLoader().load(ion, request, callback);
                }
                return httpFuture;
            default:
                return super.load(ion, request, callback);
        }
    }
}
