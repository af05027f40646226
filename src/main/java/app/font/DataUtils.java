/*
 * Static helpers that pack two ints into one long, overwrite a private app file with a string,
 * convert audio byte and sample counts into frames and nanoseconds, and compute the bounding Rect
 * of a list of points. Both packing helpers put the first value in the high 32 bits and mask the
 * second into the low 32 bits.
 */
package app.font;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;


import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;


import androidx.core.util.Preconditions;

public abstract class DataUtils {
    /**
     * Masking low keeps it from being sign-extended; otherwise a negative low would set every high
     * bit. High 1 with low -1 packs to 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int high, int low) {

        return (((long) high) << 32) | (((long) low) & 4294967295L);
    }

    /**
     * Rounds the two float coordinates read from the packed value to the nearest ints, then packs
     * them the same way as packIntPair.
     */
    public static final long packRoundedPair(long value) {
        int x = Math.round(geometry.PackedOffset.getX(value));

        int y = Math.round(geometry.PackedOffset.getY(value));
        return (((long) x) << 32) | (((long) y) & 4294967295L);
    }

    /**
     * Replaces the content of the private file in the app's files directory with the string's
     * UTF-8 bytes, because MODE_PRIVATE truncates rather than appends.
     */
    public static void saveEphemeralData(String strData) {
        FileOutputStream fos = null;
        try {
            fos = app.util3.AppUtils
                    .getAppContext()
                    .openFileOutput("ephData"
                            , Context.MODE_PRIVATE);
            try {
                fos.write(strData.getBytes(StandardCharsets.UTF_8));
            }
            catch (Throwable th){
                // On a write failure the stream is closed here, with any close failure attached as
                // suppressed, and then rethrown; the outer catch logs an IOException, while other
                // throwables propagate.
                if(fos!=null){
                    try{fos.close();}
                    catch (Throwable th1){
                        th.addSuppressed(th1);
                    }
                }
                throw th;
            }
            fos.close();
        } catch (IOException e) {
            logging.Logger2.error("FileUtil", "save to file failed");
        }
    }

    /**
     * Integer division drops a trailing partial frame: 4 bytes per frame and 10 bytes gives 2
     * frames. checkArgument throws IllegalArgumentException for a non-positive frame size.
     */
    public static long bytesToFrames(int bytesPerFrame, long byteCount) {
        int frameSize = bytesPerFrame;
        long size = byteCount;
        Preconditions.checkArgument(frameSize > 0, "bytesPerFrame must be greater than 0.");
        return size / ((long) frameSize);
    }

    /**
     * Multiplies before dividing to keep precision: 44100 samples at 44100 Hz gives 1000000000 ns,
     * and 1 sample at 48000 Hz gives 20833 ns.
     */
    public static long sampleCountToNanos(int sampleRate, long sampleCount) {


        Preconditions.checkArgument(sampleRate > 0L, "sampleRate must be greater than 0.");
        return TimeUnit.SECONDS.toNanos(1L) * sampleCount / ((long) sampleRate);
    }

    /**
     * Tracks the minimum and maximum x and y over all points and uses them as the Rect's edges;
     * right and bottom are the largest coordinates themselves, so a single point gives a zero-size
     * Rect.
     */
    public static android.graphics.Rect boundingRect(List pointsParam) {
        // Find the leftmost point
        int leftmostX = Integer.MAX_VALUE;
        List<Point> points = pointsParam;
        // Find the rightmost point
        int rightmostX = Integer.MIN_VALUE;
        int topmostY = Integer.MAX_VALUE;
        int bottommostY = Integer.MIN_VALUE;
        for (Point point : points) {
            leftmostX = Math.min(leftmostX, point.x);
            rightmostX = Math.max(rightmostX, point.x);
            topmostY = Math.min(topmostY, point.y);
            bottommostY = Math.max(bottommostY, point.y);
        }
        // Create the bounding rectangle
        return new Rect(leftmostX, topmostY, rightmostX, bottommostY);
    }

}
