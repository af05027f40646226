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

import androidx.core.provider.FontRequest;
import com.google.android.gms.internal.mlkit_vision_text.zzf;
import com.koushikdutta.async.http.BodyDecoderException;
import com.koushikdutta.async.http.s_2;
import com.koushikdutta.async.http.v_2;
import com.koushikdutta.async.m_2;
import com.koushikdutta.async.u;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.signup.SignupHelper;

import r3.EmojiFontConfig;
import r3.EmojiFontLoader;
import r3.SignupHelperApi28;
import androidx.core.util.Preconditions;

public abstract class DataUtils {
    /**
     * The mask stops a negative low from sign-extending over the high half. For example, high 1
     * and low -1 give 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int high, int low) {

        return (((long) high) << 32) | (((long) low) & 4294967295L);
    }

    /**
     * Both coordinates are rounded with Math.round and repacked as ints. For example, 1.5 becomes
     * 2 and -1.5 becomes -1.
     */
    public static final long packRoundedPair(long value) {
        int x = Math.round(k1.OffsetUtils.getX(value));

        int y = Math.round(k1.OffsetUtils.getY(value));
        return (((long) x) << 32) | (((long) y) & 4294967295L);
    }

    /**
     * MODE_PRIVATE replaces earlier contents. If the write fails, the stream is closed, any close
     * failure is added as suppressed, and the error is rethrown. IOExceptions end in a log.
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
     * Integer division drops a partial frame. With 4 bytes per frame, 1001 bytes give 250 frames.
     */
    public static long bytesToFrames(int bytesPerFrame, long byteCount) {
        int frameSize = bytesPerFrame;
        long size = byteCount;
        Preconditions.checkArgument(frameSize > 0, "bytesPerFrame must be greater than 0.");
        return size / ((long) frameSize);
    }

    /**
     * Multiplying before dividing keeps precision. For example, 48000 samples at 48000 Hz give 1e9
     * ns. The product fits a long only while sampleCount stays below about 9.2 billion.
     */
    public static long sampleCountToNanos(int sampleRate, long sampleCount) {


        Preconditions.checkArgument(sampleRate > 0L, "sampleRate must be greater than 0.");
        return TimeUnit.SECONDS.toNanos(1L) * sampleCount / ((long) sampleRate);
    }

    /**
     * Missing or unparseable Content-Length counts as -1. With -1, only a "chunked"
     * Transfer-Encoding (any case) adds a chunk decoder; otherwise the body passes through
     * unframed. Other negatives give an error body, 0 gives an empty body, and a positive length
     * gives a length-limited filter.
     */
    public static com.koushikdutta.async.q_2 createBodyFilter(m_2 emitter, s_2 headers) {

        long parseLong;
        com.koushikdutta.async.q_2 body = emitter;
        try {
            String contentLength = headers.c("Content-Length");
            parseLong = contentLength != null ? Long.parseLong(contentLength) : -1L;
        } catch (NumberFormatException unused) {
            parseLong = -1L;
        }

        if (-1 == parseLong) {

            if ("chunked".equalsIgnoreCase(headers.c("Transfer-Encoding"))) {
                com.koushikdutta.async.http.filter.b_2 chunked = new com.koushikdutta.async.http.filter.b_2();
                chunked.l(body);
                body = chunked;
            }


        } else if (parseLong < 0) {
            u errorBody = v_2.m(emitter.a(), new BodyDecoderException("not using chunked encoding, and no content-length found."));

            errorBody.l(emitter);
            return errorBody;
        } else if (parseLong == 0) {
            u emptyBody = v_2.m(emitter.a(), null);

            emptyBody.l(emitter);
            return emptyBody;
        } else {
            com.koushikdutta.async.http.filter.d_2 lengthFilter = new com.koushikdutta.async.http.filter.d_2();
            lengthFilter.j = new com.koushikdutta.async.p_2();
            lengthFilter.h = parseLong;
            lengthFilter.l(body);
            body = lengthFilter;
        }
        // Decompression wraps the framing filter because Content-Length and chunk sizes count
        // encoded bytes. Content-Encoding is matched case-sensitively, unlike Transfer-Encoding.
        com.koushikdutta.async.q_2 decoded = body;
        if ("gzip".equals(headers.c("Content-Encoding"))) {
            // Inflater(true) takes raw deflate data with no zlib wrapper. A CRC32 is attached to
            // the gzip filter.
            com.koushikdutta.async.http.filter.e gzipFilter = new com.koushikdutta.async.http.filter.e(new java.util.zip.Inflater(true));
            gzipFilter.j = true;
            gzipFilter.k = new java.util.zip.CRC32();
            gzipFilter.l(decoded);
            decoded = gzipFilter;
        } else if ("deflate".equals(headers.c("Content-Encoding"))) {
            // Inflater(false) expects the zlib wrapper around the deflate data.
            com.koushikdutta.async.http.filter.f_2 deflateFilter = new com.koushikdutta.async.http.filter.f_2(new java.util.zip.Inflater(false));
            deflateFilter.l(decoded);
            decoded = deflateFilter;
        }

        return decoded;
    }

    public static EmojiFontConfig createEmojiConfig(Context context) {

        SignupHelper signupHelper;
        if (Build.VERSION.SDK_INT >= 28) {
            signupHelper = new SignupHelperApi28(21);
        } else {
            signupHelper = new SignupHelper(21);
        }
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        // Takes the first provider whose application has FLAG_SYSTEM (bit 1). Null comes back when
        // none matches or its package cannot be found.
        Iterator<ResolveInfo> it = packageManager.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator();
        FontRequest fontRequest = null;
        ProviderInfo providerInfo = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProviderInfo candidate = it.next().providerInfo;
            if (candidate != null) {
                ApplicationInfo applicationInfo = candidate.applicationInfo;
                if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                    providerInfo = candidate;
                    break;
                }
            }
        }
        if (providerInfo != null) {
            try {
                // The authority, not the package name, is passed first to the request.
                String packageName = providerInfo.authority;
                String packageName2 = providerInfo.packageName;
                Signature[] signatures = signupHelper.getSignatures(packageManager, packageName2);
                ArrayList arrayList = new ArrayList();
                for (Signature signature : signatures) {
                    arrayList.add(signature.toByteArray());
                }
                // All signatures go into one certificate set.
                FontRequest request = new FontRequest(packageName, packageName2, "emojicompat-emoji-font", Collections.singletonList(arrayList));
                fontRequest = request;
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (fontRequest == null) {
            return null;
        }
        EmojiFontConfig config = new EmojiFontConfig(new EmojiFontLoader(context, fontRequest));
        return config;
    }

    /**
     * Right and bottom are the largest coordinates themselves. Points (1,5) and (4,2) give
     * Rect(1,2,4,5). An empty list yields the inverted Rect(MAX, MAX, MIN, MIN).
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

    /**
     * zze is converted from degrees. Corner 1 lies zzc along the angle and corner 2 lies zzd
     * perpendicular to it. Corner 3 closes the parallelogram. With angle 0, zza=zzb=0, zzc=10 and
     * zzd=5, the corners are (0,0),(10,0),(10,5),(0,5).
     */
    public static List getRotatedCorners(zzf box) {
        Point[] boxPoints = new Point[4];
        double angle = Math.toRadians(box.zze);
        double b = Math.sin(angle);
        double a = Math.cos(angle);
        // The corner starts at angle 0 of the bounding box.
        boxPoints[0] = new Point(box.zza, box.zzb);
        // Temporary variable to keep track of the un-rounded xCoord of current Point.
        double xCoord;
        // Point 1
        boxPoints[1] = new Point((int) (box.zza + box.zzc * a), (int) (box.zzb + box.zzc * b));
        // xCoord takes corner 1's already truncated x, so the truncation carries into corner 2.
        xCoord = boxPoints[1].x;
        // Point 2
        boxPoints[2] = new Point((int) (xCoord - box.zzd * b), (int) (boxPoints[1].y + box.zzd * a));
        // Deduce Point 3.
        boxPoints[3] =
                new Point(
                        (int) (boxPoints[0].x + boxPoints[2].x - boxPoints[1].x),
                        (int) (boxPoints[0].y + boxPoints[2].y - boxPoints[1].y));
        // Arrays.asList gives a fixed-size list, so elements can be set but not added or removed.
        return Arrays.asList(boxPoints);
    }

}
