/*
 * Java wrapper for a single-channel native Speex resampler that converts 16-bit PCM samples
 * between sample rates. The constructor checks both rates, takes a new integer handle from a
 * shared counter and asks native code to create state under that handle. process passes the
 * buffers from offset 0 to native code. release, or finalize as a fallback, destroys the native
 * state once.
 */
package com.elvalio.audiocodecs.resampler;

public class SpeexResampler {
    static {
        // Runs once when the class is first loaded; if the native library cannot be found, class
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("speex-resampler");
    }

    // Source of unique native handles
    public static final Object lock = new Object();
    /**
     * Incremented under lock, so handles are 1, 2, 3 and so on in creation order; past
     * Integer.MAX_VALUE the int wraps to negative values.
     */
    public static int instanceCount = 0;

    // Quality constants
    public enum Quality {
        /**
         * Values lie on Speex's 0 to 10 quality scale, where higher settings use more CPU for
         * better output.
         */
        VOIP(3), DEFAULT(4), DESKTOP(5), HIGH(8), MAX(10);
        private final int value;
        Quality(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    public final int handle;
    public boolean released = false;

    public SpeexResampler(int inputRate, int outputRate, Quality quality) {
        // Bounds are inclusive: 8000 and 48000 pass, while 500 or 200000 throw before any handle
        // is taken.
        if (inputRate < 1000 || inputRate > 192000) {
            throw new IllegalArgumentException("inputRate must be between 1000 and 192000 Hz");
        }
        if (outputRate < 1000 || outputRate > 192000) {
            throw new IllegalArgumentException("outputRate must be between 1000 and 192000 Hz");
        }

        synchronized (lock) {
            handle = ++instanceCount;
        }

        // The channel count is fixed at 1. A non-zero result throws, and the handle already taken
        // from the counter is not reused.
        int result = nativeCreate(handle, 1, inputRate, outputRate, quality.getValue());
        if (result != 0) {
            throw new RuntimeException("Failed to create native resampler: error=" + result);
        }
    }

    public final int process(short[] input, int inputLength, short[] output, int outputLength) {
        // Checked before calling native code so a released handle is not passed on.
        if (released) throw new IllegalStateException("Resampler has been released");

        // Both buffers are read from index 0, and the int that native code returns goes straight
        // back to the caller.
        return nativeProcess(
                handle,
                input, 0, inputLength,      // input buffer, offset, length
                output, 0, outputLength     // output buffer, offset, capacity
        );
    }

    private native int nativeCreate(int handle, int channels, int inRate, int outRate, int qValue);

    private native int nativeProcess(int iHandle, short[] in, int inOff, int iNbR, short[] out, int outOff, int oNbR);

    private native int nativeProcessInterleaved(int iHandle, short[] in, int inOff, int iNbR, short[] out, int outOff, int oNbR);

    private native int nativeSetRate(int iHandle, int inRate, int outRate);

    private native int nativeSetQuality(int iHandle, int quality);

    private native int nativeCalculateOutputLength(int iHandle, int inRate);

    private native void nativeReset(int iHandle);

    private native int nativeGetInputLatency(int iHandle);

    private native int nativeGetOutputLatency(int iHandle);

    private native void nativeDestroy(int iHandle);


    public final void release() {
        // Synchronised and guarded by released, so nativeDestroy runs at most once even if release
        // and finalize overlap.
        synchronized (this) {
            if (!released) {
                nativeDestroy(handle);
                released = true;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
