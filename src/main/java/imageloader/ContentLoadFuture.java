package imageloader;

import com.koushikdutta.async.future.k_2;

/**
 * Future for asset, content and android.resource loads. For content and android.resource loads,
 * LoaderRunnable completes it.
 */
public final class ContentLoadFuture extends k_2 {
}
