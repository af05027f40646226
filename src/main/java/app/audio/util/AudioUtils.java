/*
 * Static helpers that share no state, so they can be called in any order. Two of them change
 * 16-bit PCM samples in place, adding faint Gaussian dither or compressing peaks 2:1 above a dB
 * threshold, and each does nothing when its config is disabled or the array is null or empty. Two
 * check throwables and either throw or return, and one joins capture-use flag bits with '|'.
 */
package app.audio.util;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.audio.noise.ComfortNoiseConfig;
import app.config.DynamicRangeCompressionConfig;
import app.signal.LogFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.apache.commons.lang3.ArrayUtils;

public abstract class AudioUtils {
    public static ImageVector vectorCache;
    public static boolean enabled;

    /**
     * Adds independent Gaussian noise to the first count samples, so count must not exceed
     * samples.length. A new Random is made on each call.
     */
    public static void addDither(short[] samples, int count, ComfortNoiseConfig config) {
        if (!config.enabled || samples == null || samples.length == 0) return;

        Random random = new Random();
        // 10^-3.75 is about 1.78e-4, so the noise has a standard deviation near 5.8 sample units
        // (1.78e-4 × 32767).
        double ditherLevel = Math.pow(10, -3.75); // Approximately -75dB

        for (int i = 0; i < count; i++) {
            double ditherSample = random.nextGaussian() * Short.MAX_VALUE * ditherLevel;
            // Clamping before the cast keeps a sample near a limit from wrapping to the opposite
            // sign.
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, samples[i] + (int) ditherSample));
        }
    }

    /**
     * For each of the first segmentLength samples above config.threshold, halves the dB distance
     * above the threshold and keeps the sign. Example with threshold -20: 16384 is about -6 dB,
     * becomes about -13 dB, and is written back as about 7330.
     */
    public static void applyCompression(short[] audioSegment, int segmentLength, DynamicRangeCompressionConfig config) {
        if (!config.enabled || audioSegment == null || audioSegment.length == 0) return;

        for (int i = 0; i < segmentLength; i++) {
            // Zero is skipped because log10(0) is negative infinity.
            if (audioSegment[i] == 0) continue;

            // Convert to dB, apply compression, convert back to linear
            double linearSample = (double) audioSegment[i] / Short.MAX_VALUE;
            double dbValue = 20 * Math.log10(Math.abs(linearSample));

            if (!(dbValue <= config.threshold)) {
                // Apply compression for levels above threshold
                double compressedDb = config.threshold + (dbValue - config.threshold) / 2.0;

                // Convert back to linear and apply original sign
                double compressedLinear = Math.pow(10, compressedDb / 20);
                audioSegment[i] = (short) (compressedLinear * Short.MAX_VALUE * (linearSample < 0 ? -1 : 1));
            }
        }
    }

    /**
     * Throws IllegalArgumentException when th is null, an Error or a RuntimeException, and returns
     * for any other Throwable.
     */
    public static void requireChecked(Throwable th) {
        String message;
        Object[] formatArgs = new Object[0];
        if (th != null) {
            if (!(th instanceof Error)) {
                if (!(th instanceof RuntimeException)) {
                    message = null;
                } else {
                    message = "Not a checked exception: " + th;
                }
            } else {
                message = "Not a checked exception: " + th;
            }
        } else {
            message = "Not a checked exception: " + th;
        }
        if (message == null) {
            return;
        }
        if (!ArrayUtils.isEmpty(formatArgs)) {
            message = String.format(message, formatArgs);
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Names the set bits 4, 1 and 2 in that order and ignores every other bit, so 0 gives an empty
     * string. Example: 7 gives IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE.
     */
    public static String flagsToString(int flags) {
        ArrayList<String> flagList = new ArrayList<>();

        if ((flags & 4) != 0) {
            flagList.add("IMAGE_CAPTURE");
        }
        if ((flags & 1) != 0) {
            flagList.add("PREVIEW");
        }
        if ((flags & 2) != 0) {
            flagList.add("VIDEO_CAPTURE");
        }

        StringBuilder flagString = new StringBuilder();
        Iterator<String> iterator = flagList.iterator();
        if (iterator.hasNext()) {
            while (true) {
                flagString.append(iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                flagString.append("|");
            }
        }

        return flagString.toString();
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged and returns for
     * anything else, including null.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw (VirtualMachineError) th;
        } else if (th instanceof ThreadDeath) {
            throw (ThreadDeath) th;
        } else if (th instanceof LinkageError) {
            throw (LinkageError) th;
        }
    }
}
