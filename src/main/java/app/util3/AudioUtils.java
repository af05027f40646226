/*
 * Supplies SHA-256 or SHAKE256 digests sized for LMS parameters, with SizedDigest cutting or
 * drawing output to the required length. It also wraps drawable lookup, builds a preview
 * dispatcher for PDF messages, and keeps a process-wide application context. measureAudioLevel
 * keeps its adaptive peak and floor in static fields, so its answer depends on every earlier call
 * and callers share one detector.
 */
package app.util3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.ExtractedText;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.text.j0_2;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.chat.GenericFilePreview;
import com.solnetro.base.data.db.entities.message.Message;

import app.dispatch3.ModeDispatcher;

import java.io.File;

import kotlin.text.StringsKt;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.Xof;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.json.JSONObject;

public abstract class AudioUtils {
    /**
     * Set at most once, by initAppContext.
     */
    public static Context appContext = null;

    /**
     * True until the first measured block seeds peakLevel and minLevel.
     */
    public static boolean initialized = true;
    public static double peakLevel = 0;
    public static double minLevel = 0;
    public static double levelRatio = 0.95;
    public static double growthFactor = 1.0001;

    /**
     * SHAKE256 is always wrapped with n, while SHA-256 is wrapped only when its digest size differs
     * from n. Any other OID throws IllegalArgumentException.
     */
    public static Digest createLmsDigest(int n,
        ASN1ObjectIdentifier oid) {
        Digest d;
        if (oid.equals(NISTObjectIdentifiers.id_sha256)) {
            d = new SHA256Digest();
        } else if (oid.equals(NISTObjectIdentifiers.id_shake256)) {
            d = new SHAKEDigest(256);
        } else {
            throw new IllegalArgumentException(
                    "unrecognized digest OID: " + oid);
        }

        // For example, n = 32 with SHA-256 returns the plain digest because its size already
        // matches, while n = 24 is wrapped to keep only the first 24 bytes.
        if (NISTObjectIdentifiers.id_shake256.equals(oid) ||
                d.getDigestSize() != n) {
            d = new SizedDigest(n, d);
        }

        return d;
    }

    public static Digest createDigestFor(LMOtsParameters treeParam) {
        return createLmsDigest(treeParam.getN(), treeParam.getDigestOID());
    }

    public static Drawable getDrawable(Context context, int i) {
        return AppCompatResources.getDrawable(context, i);
    }

    /** A digest whose output is cut to, or for an extendable output drawn to, a given size. */
    static final class SizedDigest implements Digest {
        private final int size;
        private final Digest digest;

        SizedDigest(int size, Digest digest) {
            this.size = size;
            this.digest = digest;
        }

        @Override
        public String getAlgorithmName() {
            // Appends the output length in bits, e.g. a size of 24 gives "/192".
            return digest.getAlgorithmName() + "/" + (size * 8);
        }

        @Override
        public int getDigestSize() {
            return size;
        }

        @Override
        public void update(byte in) {
            digest.update(in);
        }

        @Override
        public void update(byte[] in, int inOff, int len) {
            digest.update(in, inOff, len);
        }

        @Override
        public int doFinal(byte[] out, int outOff) {
            // An extendable-output digest is squeezed for exactly size bytes. A fixed digest is
            // finished into a full-length buffer and its first size bytes are copied, so size must
            // not exceed the inner digest size.
            if (digest instanceof Xof) {
                return ((Xof) digest).doFinal(out, outOff, size);
            }
            byte[] full = new byte[digest.getDigestSize()];
            digest.doFinal(full, 0);
            System.arraycopy(full, 0, out, outOff, size);
            return size;
        }

        @Override
        public void reset() {
            digest.reset();
        }
    }

    /**
     * Returns null for any file whose extension is not pdf, compared without regard to case.
     * Otherwise the dispatcher carries the message as primary and an empty JSONObject as
     * secondary.
     */
    public static ModeDispatcher createPdfPreview(Message message) {
        if (GenericFilePreview.getDocumentExtension(message.filePath).equalsIgnoreCase("pdf")) {
            ModeDispatcher filePreview = new ModeDispatcher(7, false);
            filePreview.primary = message;
            File filesDir = AppContext.getAccess().getContext().getFilesDir();
            File previewDir = new File(filesDir, "documentPreview");
            filePreview.secondary = new JSONObject();
            return filePreview;
        }
        return null;
    }

    /**
     * Scans audioData in blocks of 80 samples and returns false at the first block louder than the
     * adaptive threshold, or true if none is. Every block reads 80 samples even when size is not a
     * multiple of 80, so audioData must reach past the last block start.
     */
    public static boolean measureAudioLevel(short[] audioData, int size) {
        boolean quiet = true;
        for (int i = 0; i < size; i += 80) {
            double pwr = 0;
            float a = 1.0f / (i + 80);
            for (int k = i; k < i + 80; k++) {
                pwr = pwr + (long) ((long) (audioData[k] * audioData[k]) * a);
            }
            // The block level is the square root of the weighted sum, where each square is scaled
            // by 1/(i + 80) and truncated to a whole number first.
            long level = (long) Math.pow(pwr, 0.5);
            if (initialized) {
                peakLevel = level;
                minLevel = 100;
                initialized = false;
            }
            if (level > peakLevel) {
                peakLevel = level;
            }
            if (level < minLevel) {
                if ((int) level == 0) {
                    minLevel = 100;
                } else {
                    minLevel = level;
                }
                // A new low resets growth. While levels stay at or above the floor, growthFactor
                // compounds, so minLevel rises faster each block.
                growthFactor = 1.0001;
            } else {
                growthFactor = growthFactor * 1.0001;
            }
            // The threshold uses the ratio from the previous block
            double previousRatio = levelRatio;
            levelRatio = (peakLevel - minLevel) / peakLevel;
            // For example, previousRatio 0.95, minLevel 100 and peakLevel 1000 give 95 + 50 = 145,
            // so a block level of 200 ends the scan with false.
            long threshold = (long) ((previousRatio * minLevel) + ((1 - previousRatio) * peakLevel));
            minLevel = minLevel * growthFactor;
            if (level > threshold) {
                quiet = false;
                break;
            }
        }
        return quiet;
    }

    /**
     * Stores the application context rather than the given one. The first non-null call wins, and
     * later calls leave it unchanged.
     */
    public static void initAppContext(Context context) {
        if (context != null && appContext == null)
            appContext = context.getApplicationContext();
    }
}
