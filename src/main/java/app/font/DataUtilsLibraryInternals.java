// The first commit's methods of DataUtils that are copies of libraries' private internals, moved here
// unchanged: createBodyFilter is AndroidAsync's choice of body decoder (its emitters and filters under
// shrunk names, m_2, s_2, q_2, u, v_2, p_2, filter.b_2/d_2/e/f_2, whose private fields it sets);
// createEmojiConfig is emoji2's default config factory (its config and loader under the shrunk r3.*
// names and its API 28 helper, which the served emoji2 keeps private); getRotatedCorners is ML Kit text
// recognition's box corners, read from the private zzf of a library that no registry serves here. They
// read members and classes that no served library opens or holds, so they can't compile, and nothing in
// the app calls them. The build leaves this file out (build/left-out.txt).
package app.font;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import androidx.core.provider.FontRequest;
import com.google.android.gms.internal.mlkit_vision_text.zzf;
import com.koushikdutta.async.http.BodyDecoderException;
import com.koushikdutta.async.http.s_2;
import com.koushikdutta.async.http.v_2;
import com.koushikdutta.async.m_2;
import com.koushikdutta.async.u;
import app.signup.SignupHelper;
import r3.EmojiFontConfig;
import r3.EmojiFontLoader;
import r3.SignupHelperApi28;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.core.util.Preconditions;

public abstract class DataUtilsLibraryInternals {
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
