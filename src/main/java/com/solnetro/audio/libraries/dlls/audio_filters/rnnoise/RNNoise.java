/*
 * Declares three native entry points to the rnnoise shared library, which the static initializer
 * loads once when the class is first initialized.
 */
package com.solnetro.audio.libraries.dlls.audio_filters.rnnoise;

public class RNNoise {

    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary("rnnoise");
    }

    private native int createRNNoise(int nChannels, int sampleRate, int bitsPerSample, String model);

    private native int destroyRNNoise(int nHandle);

    /**
     * Samples are passed as 16-bit values in a short array.
     */
    private native int processStreamRNNoise(int nHandle, short[] input, int numChannels, int numFrames);


}
