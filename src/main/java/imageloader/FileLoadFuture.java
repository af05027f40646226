package imageloader;

import com.koushikdutta.async.future.k_2;

/**
 * Future returned by UriLoader for type-2 file loads.
 */
public final class FileLoadFuture extends k_2 {
}
