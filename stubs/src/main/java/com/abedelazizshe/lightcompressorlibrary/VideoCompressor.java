// Stand-in for LightCompressor (no registry serves it): a video transcoder is an engine that would
// outgrow all its callers, so it is not rebuilt. Every request is answered "not compressed" on the
// calling thread, and callers then send the original file, as they do after a failed compression.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;

public final class VideoCompressor {
    private VideoCompressor() {
    }

    public static void start(Context context, Uri srcUri, String srcPath, String destPath,
                             CompressionListener listener, VideoQuality quality) {
        listener.onCompleted(false);
    }
}
