/*
 * Picks an Ion loading path by type: 0 handles android_asset file uris through AssetLoader, 1
 * content uris, 2 file uris, and any other value android.resource uris. The content, file and
 * resource paths create a future, post the work to Ion's server and return the future at once; the
 * posted task completes it later. A null or non-matching scheme gets a null future.
 * resolveResourceUri turns an android.resource uri into a package's Resources and an id for
 * LoaderRunnable.
 */
package imageloader;

import app.dialer.tasks.BackgroundTask2;

import callbacks.TextChangeListener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.loader.AssetLoader;

public final class UriLoader extends BaseUriLoader {
    public final int type;

    public UriLoader(int type) {
        this.type = type;
    }

    public static TextChangeListener resolveResourceUri(Context context, String uriString) throws PackageManager.NameNotFoundException {
        Uri uri = Uri.parse(uriString);
        if (uri.getPathSegments() == null) {
            throw new IllegalArgumentException("uri is not a valid resource uri");
        }
        String authority = uri.getAuthority();
        // The authority is used as a package name; createPackageContext throws
        // NameNotFoundException if no such package exists.
        Resources resources = context.createPackageContext(authority, 0).getResources();
        int parseInt;
        if (uri.getPathSegments().size() == 1) {
            parseInt = Integer.valueOf(uri.getPathSegments().get(0));
        } else {
            if (uri.getPathSegments().size() != 2) {
                throw new IllegalArgumentException("uri is not a valid resource uri");
            }
            String resourceType = uri.getPathSegments().get(0);
            parseInt = resources.getIdentifier(uri.getPathSegments().get(1), resourceType, authority);
            // getIdentifier returns 0 for an unknown name, which is reported as not found rather
            // than passed on as id 0.
            if (parseInt == 0) {
                throw new IllegalArgumentException("resource not found in given package");
            }
        }
        TextChangeListener textChangeListener = new TextChangeListener();
        textChangeListener.value = resources;
        textChangeListener.id = parseInt;
        return textChangeListener;
    }

    @Override
    public final Future<DataEmitter> load(Ion ion, AsyncHttpRequest request, FutureCallback<Loader.LoaderEmitter> callback) {
        switch (this.type) {
            case 0: {
                Future<DataEmitter> assetFuture = null;
                // Tests the whole uri string, so only file uris under that asset path qualify.
                if (request.getUri().getScheme() != null && request.getUri().toString().startsWith("file:///android_asset/")) {
                    // Ion's asset loader opens the asset on Ion's server thread.
                    assetFuture = new AssetLoader().load(ion, request, callback);
                }
                return assetFuture;
            }
            case 1: {
                ContentLoadFuture contentFuture = null;
                if (request.getUri().getScheme() != null && request.getUri().getScheme().startsWith("content")) {
                    contentFuture = new ContentLoadFuture();
                    ion.getServer().post(new LoaderRunnable(ion, request, contentFuture, callback, 0));
                }
                return contentFuture;
            }
            case 2: {
                FileLoadFuture fileLoadFuture = null;
                if (request.getUri().getScheme() != null && request.getUri().getScheme().startsWith("file")) {
                    fileLoadFuture = new FileLoadFuture();
                    // The file read is delegated to BackgroundTask2, which receives the same
                    // request, future and callback.
                    ion.getServer().post(new BackgroundTask2(7, request, ion, fileLoadFuture, callback));
                }
                return fileLoadFuture;
            }
            default: {
                ContentLoadFuture resourceFuture = null;
                // Requires exact scheme equality, unlike the prefix checks in the other branches.
                if (request.getUri().getScheme() != null && request.getUri().getScheme().equals("android.resource")) {
                    resourceFuture = new ContentLoadFuture();
                    ion.getServer().post(new LoaderRunnable(ion, request, resourceFuture, callback, 1));
                }
                return resourceFuture;
            }
        }
    }
}
