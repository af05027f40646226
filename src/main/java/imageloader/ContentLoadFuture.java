/*
 * Pending result of content and android.resource loads, completed by LoaderRunnable.
 */
package imageloader;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.SimpleFuture;

public final class ContentLoadFuture extends SimpleFuture<DataEmitter> {
}
