/*
 * Gives Ion loaders a load that answers every request with a null future; HttpUriLoader falls back
 * to it for types other than 0.
 */
package imageloader;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.loader.SimpleLoader;

public abstract class BaseUriLoader extends SimpleLoader {
    @Override
    public Future<DataEmitter> load(Ion ion, AsyncHttpRequest request, FutureCallback<Loader.LoaderEmitter> callback) {
        return null;
    }
}
