/*
 * Pending result of file-scheme loads posted by UriLoader.
 */
package imageloader;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.SimpleFuture;

public final class FileLoadFuture extends SimpleFuture<DataEmitter> {
}
