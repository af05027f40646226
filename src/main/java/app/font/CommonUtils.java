/*
 * Static helpers used by the font code and other callers. The four executor getters each create
 * one shared instance on first use, using double-checked locking on a static field of the
 * executor's class. copyRawResourceToFile passes its stream to copyStreamToFile and closes that
 * stream itself, while copyStreamToFile closes only the output it opens. The remaining methods
 * each stand alone: offset arithmetic, duration formatting, trying futures in turn, temp-file
 * naming and a Wi-Fi query.
 */
package app.font;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.impl.utils.executor.SerialBackgroundExecutor;
import androidx.camera.core.impl.utils.executor.BackgroundPoolExecutor;
import androidx.camera.core.impl.utils.executor.MainExecutorHolder;

import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.future.ThenFutureCallback;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class CommonUtils {
    /**
     * Moves offsetFrom forward by half a step when count is positive and otherwise returns it
     * unchanged; offsetFrom 10, step 4, count 3 gives 12, and count 0 gives 10.
     */
    public static float halfStepOffset(float offsetFrom, float step, int count) {
        return count > 0 ? (step / 2.0f) + offsetFrom : offsetFrom;
    }

    public static androidx.camera.core.impl.utils.executor.HandlerPostExecutor getMainExecutor() {
        androidx.camera.core.impl.utils.executor.HandlerPostExecutor executor = null;
        // The first check is outside the lock, so calls after initialisation take no monitor.
        if (MainExecutorHolder.a != null) {
            executor = MainExecutorHolder.a;
        }

        if (executor == null) {
            synchronized (MainExecutorHolder.class) {
                // Re-read under the lock because another thread may have created the executor
                // between the unsynchronised check and taking the monitor; without this, two
                // Handlers could be built and one stored value overwritten.
                executor = MainExecutorHolder.a;
                if (executor == null) {
                    executor = new androidx.camera.core.impl.utils.executor.HandlerPostExecutor(new android.os.Handler(Looper.getMainLooper()));
                    MainExecutorHolder.a = executor;
                }
            }
        }
        return executor;
    }

    public static androidx.camera.core.impl.utils.executor.CallerThreadExecutor getSharedExecutor() {
        androidx.camera.core.impl.utils.executor.CallerThreadExecutor result;
        if (androidx.camera.core.impl.utils.executor.CallerThreadExecutor.b != null) {
            result = androidx.camera.core.impl.utils.executor.CallerThreadExecutor.b;
        } else {
            // Same double-checked pattern as getMainExecutor, except the result is re-read from
            // the static field after the lock instead of being kept in a local.
            synchronized (androidx.camera.core.impl.utils.executor.CallerThreadExecutor.class) {
                if (androidx.camera.core.impl.utils.executor.CallerThreadExecutor.b == null) {
                    androidx.camera.core.impl.utils.executor.CallerThreadExecutor.b = new androidx.camera.core.impl.utils.executor.CallerThreadExecutor(0);
                }
            }
            result = androidx.camera.core.impl.utils.executor.CallerThreadExecutor.b;
        }
        return result;
    }

    public static SerialBackgroundExecutor getSequentialExecutor() {
        SerialBackgroundExecutor result;
        if (SerialBackgroundExecutor.b != null) {
            result = SerialBackgroundExecutor.b;
        } else {
            // Locks on the executor class so concurrent first callers all end up with the single
            // instance stored here.
            synchronized (SerialBackgroundExecutor.class) {
                if (SerialBackgroundExecutor.b == null) {
                    SerialBackgroundExecutor.b = new SerialBackgroundExecutor();
                }
            }
            result = SerialBackgroundExecutor.b;
        }
        return result;
    }

    public static BackgroundPoolExecutor getGlobalExecutor() {
        BackgroundPoolExecutor result;
        if (BackgroundPoolExecutor.b != null) {
            result = BackgroundPoolExecutor.b;
        } else {
            // Same double-checked creation as the other getters, so at most one instance is stored
            // under the class lock.
            synchronized (BackgroundPoolExecutor.class) {
                if (BackgroundPoolExecutor.b == null) {
                    BackgroundPoolExecutor.b = new BackgroundPoolExecutor();
                }
            }
            result = BackgroundPoolExecutor.b;
        }
        return result;
    }

    /**
     * Close the given Closeable instance quietly.
     *
     * @param closeable The Closeable instance to be closed. If null is passed, this method does
     *                  nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; a RuntimeException thrown by close still
                // propagates.
                closeable.close();
            } catch (IOException ioe) {
                // ignore the exception
            }
        }
    }

    /**
     * Copy the given resource to the file.
     *
     * @param targetFile The target file to copy the resource contents
     * @param resources  The resource instance
     * @param id         The resource id
     * @return true when the copy operation is succeeded
     */
    public static boolean copyRawResourceToFile(
            File targetFile, Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            return copyStreamToFile(is, targetFile);
        } finally {
            // The resource stream is closed here because copyStreamToFile closes only its output;
            // if openRawResource throws, is is still null and closeQuietly does nothing.
            CommonUtils.closeQuietly(is);
        }
    }

    /**
     * Copy the given stream to the file.
     *
     * @param is         InputStream to be copied
     * @param targetFile The target file to copy the resource contents
     * @return true when the copy operation is succeeded
     */
    public static boolean copyStreamToFile(InputStream is , File targetFile) {
        // Disk writes are allowed under StrictMode for the copy, so a thread whose policy forbids
        // them raises no violation; the previous policy is restored in finally.
        final StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // With append set to false, any existing content is truncated, so the file holds only
            // this stream's bytes.
            os = new FileOutputStream(targetFile, false);
            byte[] buffer = new byte[1024]; //read data in bytes
            int length;
            // read returns -1 at end of stream; a 2500-byte stream is written as chunks of 1024,
            // 1024 and 452 bytes.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.getMessage());
            return false;
        } finally {
            // The output is closed before the policy is restored, so the close still runs while
            // disk writes are permitted.
            closeQuietly(os);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Opens the URI read-only through the ContentResolver and maps the whole file into memory;
     * returns null if the resolver gives no descriptor or any IOException occurs, including
     * FileNotFoundException from openFileDescriptor.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            // A FileChannel mapping stays valid after its channel is closed, so the buffer can
            // still be used once the try-with-resources closes the stream and descriptor.
            try (FileInputStream ism = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = ism.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    public static String validateTwoLetterCode(String s) {
        // Keeps the input only when it is exactly two characters; null, empty or any other length
        // yields the empty string, so "US" is kept and "USA" is not. The characters themselves are
        // not checked, so "12" passes.
        if (TextUtils.isEmpty(s) || s.length() != TWO_LETTER_COUNTRY_CODE_LENGTH) {
            return "";
        }
        return s;
    }

    private static final int TWO_LETTER_COUNTRY_CODE_LENGTH = 2;

    /**
     * Create a temporary file in given directory.
     *
     * @param parent the parent directory
     * @return the file created in the parent directory.
     */
    public static File createTempFontFile(final Context parent) {
        // getCacheDir may return null, and then no file can be created.
        final File cacheDir = parent.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Process and thread ids in the prefix keep names apart, so callers on different threads
        // or processes probe separate name sets.
        String prefix = ".font" + android.os.Process.myPid() + "-"
                + android.os.Process.myTid() + "-";
        // Check some files already exist.
        for (int i = 0; i < FONT_FILES_CACHE_LIMIT; i++) {
            // Names prefix0 to prefix99 are tried in order and the first one created is returned;
            // if .font1234-5678-0 and -1 exist, the one ending in -2 is created.
            final File file = new File(cacheDir, prefix + i);
            try {
                // Atomic file generation method.
                // If file exists, this function will fail and return false.
                if (file.createNewFile()) {
                    // found unused file name.
                    return file;
                }
            } catch (IOException e) {
                // Ignore. Try other file name
            }
        }
        // Reached when every one of the FONT_FILES_CACHE_LIMIT names already existed or failed to
        // be created; a returned file is left for the caller to delete.
        return null;

    }

    private static final int FONT_FILES_CACHE_LIMIT = 100;

    /**
     * Moves start forward by one step for each item after the first; count 0 and count 1 both give
     * start, and start 10, step 4, count 3 gives 18.
     */
    public static float stepOffset(float start, float step, int count) {
        return start + (step * Math.max(0, count - 1));
    }

    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Takes whole hours off first, then minutes, then seconds, and converts what is left each
     * time; microseconds below a millisecond are dropped. 3723004500 µs is 3723004 ms, which gives
     * 01:02:03.004.
     */
    public static String formatDuration(long microseconds) {
        long millis = java.util.concurrent.TimeUnit.MICROSECONDS.toMillis(microseconds);
        long hours = java.util.concurrent.TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millis - java.util.concurrent.TimeUnit.HOURS.toMillis(hours));
        long remainder = (millis - java.util.concurrent.TimeUnit.HOURS.toMillis(hours)) - java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes);
        long seconds = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(remainder);
        long millisPart = remainder - java.util.concurrent.TimeUnit.SECONDS.toMillis(seconds);

        // Locale.US keeps the digits ASCII whatever the device locale; %02d is only a minimum
        // width, so hours above 99 print in full.
        java.util.Locale locale = java.util.Locale.US;
        return java.lang.String.format(locale, "%02d:%02d:%02d.%03d", java.lang.Long.valueOf(hours), java.lang.Long.valueOf(minutes),
                java.lang.Long.valueOf(seconds), java.lang.Long.valueOf(millisPart));
    }

    /**
     * Asks callback for a future for each item in turn, and the first future that succeeds
     * completes the given future with its result. A failed future resumes the walk on the same
     * iterator, with its error as the latest exception; an item whose callback throws at once is
     * skipped.
     */
    public static void tryFutures(java.util.Iterator itr, ThenFutureCallback callback, SimpleFuture future, java.lang.Exception exception) {
        Exception lastException = exception;
        while (itr.hasNext()) {
            try {
                Object itrNext = itr.next();
                // The first success completes the future; a failure tries the next item.
                callback.then(itrNext).success(future::setComplete).fail(e -> tryFutures(itr, callback, future, e));
                // Returns once the handlers are attached, so only one item is pending at a time;
                // later items are reached only through the fail handler.
                return;
            } catch (Exception e) {
                lastException = e;
            }
        }
        // Reached once the iterator is exhausted: if no exception was passed in and none occurred,
        // the future fails with an "empty list" exception, and otherwise with the most recent
        // failure.
        if (lastException == null) {
            future.setComplete(new java.lang.Exception("empty list"), null);

        } else {
            future.setComplete(lastException, null);

        }
    }

    /**
     * Returns false when the Wi-Fi service is absent or is not a WifiManager, and also when any
     * exception is thrown while querying, after logging it.
     */
    public static boolean isScanAlwaysAvailable2(Context context) {
        try {
            Object systemService = context.getApplicationContext().getSystemService("wifi");
            if (systemService instanceof WifiManager) {
                return ((WifiManager) systemService).isScanAlwaysAvailable();
            }
        } catch (Exception e) {
            logging.Logger2.error("TelephonyUtil", "isWLANScan error, system exception");
        }
        return false;
    }

    /**
     * Like halfStepOffset, but returns a separate fallback for a non-positive count; fallback 0,
     * offsetFrom 10, step 4 gives 0 for count 0 and 12 for count 2.
     */
    public static float halfStepOffsetFrom(float fallback, float offsetFrom, float step, int count) {
        return count > 0 ? (step / 2.0f) + offsetFrom : fallback;
    }

}
