/*
 * Static helpers that share no state between calls. They pack two floats into one long, halve a
 * packed size, and format nanosecond durations into fixed-width text. They also log a padded line,
 * get a view's autofill id on newer Android versions, pick a camera index, build a GOST curve spec
 * from a name or OID string, and merge two packed text ranges.
 */
package app.util3;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.text.d0_2;
import androidx.compose.ui.text.j0_2;

import androidx.core.view.autofill.AutofillIdCompat;


import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;

import org.bouncycastle.asn1.x9.X9ECParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;

import logging.AppLogger;
import logging.LogContext;
import logging.LogSource;

public abstract class AppUtils2 {

    /**
     * Puts the raw bits of val1 in the high 32 bits and those of val2 in the low 32 bits, so NaN
     * payloads and negative zero are kept exactly.
     */
    public static final long packFloats(float val1, float val2) {
        long v1 = Float.floatToRawIntBits(val1);
        long v2 = Float.floatToRawIntBits(val2);
        // The mask is needed because widening the int bits of a negative val2 sign-extends them;
        // without it those ones would overwrite val1's bits. The shift already drops val1's
        // extension bits.
        return v2 & 0xFFFFFFFFL | v1 << 32;
    }

    /**
     * Left-aligns functionName in a 22-character column so the context names line up across log
     * lines; longer names are not cut.
     */
    public static final void logFine(LogContext logContext, LogSource logSource, String functionName) {
        AppLogger.logger.fine(logSource.name + " " + String.format("%-22s", functionName) + ": " + logContext.name);
    }

    /**
     * Rounds to the nearest unit by adding half a unit and then dividing. For example, 1,234,567
     * ns is below 999,500,000, so (1234567 + 500000) / 1000000 = 1 and the result is "  1 ms".
     */
    public static final String formatDuration(long deltaNanos) {
        String rawDurationString;
        long longValue;
        long longValue2;
        long longValue3;
        long longValue4;
        long longValue5;
        // Negative values subtract half a unit because Java division truncates toward zero, so
        // halves round away from zero: -1,500,000 ns gives (-2000000) / 1000000 = -2 ms.
        if (deltaNanos <= -999500000) {
            StringBuilder sb = new StringBuilder();
            longValue5 = (deltaNanos - 500000000) / 1000000000;
            sb.append(longValue5);
            sb.append(" s ");
            rawDurationString = sb.toString();
        } else if (deltaNanos <= -999500) {
            StringBuilder sb2 = new StringBuilder();
            longValue4 = (deltaNanos - 500000) / 1000000;
            sb2.append(longValue4);
            sb2.append(" ms");
            rawDurationString = sb2.toString();
        } else if (deltaNanos <= 0) {
            StringBuilder sb3 = new StringBuilder();
            longValue3 = (deltaNanos - 500) / 1000;
            sb3.append(longValue3);
            sb3.append(" µs");
            rawDurationString = sb3.toString();
        } else if (deltaNanos < 999500) {
            StringBuilder sb4 = new StringBuilder();
            longValue2 = (deltaNanos + 500) / 1000;
            sb4.append(longValue2);
            sb4.append(" µs");
            rawDurationString = sb4.toString();
        } else if (deltaNanos < 999500000) {
            StringBuilder sb5 = new StringBuilder();
            longValue = (deltaNanos + 500000) / 1000000;
            sb5.append(longValue);
            sb5.append(" ms");
            rawDurationString = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            sb6.append((deltaNanos + 500000000) / 1000000000);
            sb6.append(" s ");
            rawDurationString = sb6.toString();
        }
        // The seconds unit is written as "s " so every unit takes two characters, and %6s
        // right-aligns the whole string; strings longer than six characters are not cut.
        return String.format("%6s", rawDurationString);
    }

    /**
     * getAutofillId exists only from API 26 (O), so older devices get null and callers must handle
     * it.
     */
    public static AutofillIdCompat toAutofillWrapper(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AutofillIdCompat.toAutofillIdCompat(view.getAutofillId());
        }
        return null;
    }

    /**
     * A non-negative cameraId is checked against the camera count and returned or rejected. A
     * negative one asks for the first back-facing camera. When the device reports no cameras, a
     * warning is logged and -1 is returned.
     */
    public static int findCameraId(int cameraId) {
        int cnt = Camera.getNumberOfCameras();
        if (cnt == 0) {
            Log.w("re.g", "No cameras!");
            return -1;
        }

        boolean looking = (cameraId >= 0);

        if (!looking) {
            // Pick the first back-facing camera; ends at cnt when there is none.
            for (cameraId = 0; cameraId < cnt; cameraId++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }
        }

        // For example, with two cameras a request for 5 gives -1. A negative request with no back
        // camera leaves cameraId equal to cnt, and that falls back to camera 0.
        if (cameraId < cnt) {
            return cameraId;
        } else if (looking) {
            return -1;
        } else {
            return 0;
        }
    }

    public static final long getCenterOffset(long size) {
        // Packed marker value of an unspecified size
        if (size == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Reads the high and low 32 bits as floats, halves each, and repacks them, so a packed 100
        // by 50 becomes 50 by 25.
        return AppHelper.packFloats(Float.intBitsToFloat((int) (size >> 32)) / ((float) 2), Float.intBitsToFloat((int) (size & 0xFFFFFFFF)) / ((float) 2));
    }

    /**
     * First looks keyHandle up as a GOST curve name. If that gives no parameters, it parses
     * keyHandle as a dotted OID instead. The spec is named with keyHandle exactly as passed in.
     */
    public static ECNamedCurveParameterSpec parseKeySpec(String keyHandle) {
        ASN1ObjectIdentifier curve = ECGOST3410NamedCurves.getOID(keyHandle);
        X9ECParameters parameters = (X9ECParameters) null;
        if (curve == null) {
            /* no oid */
        } else {
            parameters = ECGOST3410NamedCurves.getByOIDX9(curve);
        }
        if (parameters == null) {
            try {
                // The ASN1ObjectIdentifier constructor throws IllegalArgumentException for a
                // string that is not a valid OID, and that case yields null.
                parameters = ECGOST3410NamedCurves.getByOIDX9(new ASN1ObjectIdentifier(keyHandle));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (parameters == null) return null;

        ECNamedCurveParameterSpec ks = new ECNamedCurveParameterSpec(
                keyHandle, parameters.getCurve(), parameters.getG(),
                parameters.getN(), parameters.getH(), parameters.getSeed()
        );
        return ks;
    }

    /**
     * Picks start and end in one of five branches, tested in order, and returns them packed by
     * d0_2.b. The last two branches cover a partial overlap, as their comments describe.
     */
    public static final long mergeTextRange(long range, long other) {

        int start, end;
        if (j0_2.f(range) >= j0_2.e(other) || j0_2.e(range) <= j0_2.f(other)) {
            if (j0_2.e(range) > j0_2.f(other)) {
                start = j0_2.f(range) - j0_2.d(other);
                end = j0_2.e(range) - j0_2.d(other);
            } else {
                start = j0_2.f(range);
                end = j0_2.e(range);
            }
        } else if (j0_2.a(other, range)) {
            start = j0_2.f(other);
            end = start;
        } else if (j0_2.a(range, other)) {
            start = j0_2.f(range);
            end = j0_2.e(range) - j0_2.d(other);
        } else if (j0_2.f(range) < j0_2.e(other) && j0_2.f(range) >= j0_2.f(other)) {
            // range starts inside other and ends after it
            start = j0_2.f(other);
            end = j0_2.e(range) - j0_2.d(other);
        } else {
            // range starts before other and ends inside it
            start = j0_2.f(range);
            end = j0_2.f(other);
        }

        return d0_2.b(start, end);
    }
}
