package app.helper;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.elvalio.logger.Timber;

/**
 * Callback for media scanning that logs the scanned URI.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // uri can be null when the scan failed. It is logged as given.
        Timber.i("ScanCompleted: %s", uri);
    }
}
