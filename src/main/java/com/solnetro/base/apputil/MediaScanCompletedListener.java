/*
 * Passes each media scanner completion, with its path and resulting Uri, to Util.logScanCompleted.
 */
package com.solnetro.base.apputil;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Util.logScanCompleted(path, uri);
    }
}
