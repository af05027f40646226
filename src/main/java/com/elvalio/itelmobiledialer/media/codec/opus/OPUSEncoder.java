/*
 * Wraps a native Opus encoder addressed by a per-object index. The constructor opens it with rate,
 * channel count and application, then enables FEC with the given loss percentage and DRED with
 * fixed values before marking it INITIALIZED. encodeAtBitRate encodes PCM from index 0 into
 * opusOut from index 0 and returns the native result, and querySampleRate and closeEncoder
 * complete the lifecycle, each after a state check.
 */
package com.elvalio.itelmobiledialer.media.codec.opus;

public class OPUSEncoder {

    public OPUSEncoder(int sampleRate, int channelCount, int application, int packetLossPercentage) {
        open(instanceIndex, sampleRate, channelCount, application);
        enableFEC(instanceIndex, packetLossPercentage);
        enableDRED(instanceIndex, 10, 30, 100);
        state = EncoderState.INITIALIZED;
    }

    public final void closeEncoder(){
        checkInitialized("close");
        close(instanceIndex);
        // Set after the native close, so a second closeEncoder throws because state is no longer
        // INITIALIZED.
        state = EncoderState.CLOSED;
    }

    /**
     * Argument order differs from the native call: pcmIn moves first and bitRate moves last, so
     * keep the two lists matched when editing.
     */
    public final int encodeAtBitRate(int maxFrameCount, int bitRate, byte[] opusOut, short[] pcmIn) {
        checkInitialized("encodeWithBitRate");
        return encodeWithBitRate(instanceIndex, pcmIn, 0, maxFrameCount, opusOut, 0, bitRate);
    }

    public final int querySampleRate(){
        checkInitialized("getSampleRate");
        return getSampleRate(instanceIndex);
    }

    public final void checkInitialized(String methodName) {
        if(state != EncoderState.INITIALIZED)
            throw new RuntimeException("Cannot call " + methodName + "() when encoder is in " + state + " state. " +
                    "Required state: " + EncoderState.INITIALIZED);
    }


    //----------------------------------------------- Native methods and fields -----------------------------------------------

    public enum EncoderState{UNINITIALIZED, INITIALIZED, CLOSED}

    private native void create(int instanceIndex, int sampleRate, int channelCount, int application);

    private native void open(int instanceIndex, int sampleRate, int channelCount, int application);
    private native void reset(int instanceIndex);
    private native void enableFEC(int instanceIndex, int packetLossPercentage);
    private native int enableDRED(int instanceIndex, int duration, int offset, int bitRate);
    private native int encode(int instanceIndex, short[] pcmSamples, int offset, int maxFrameCount, byte[] outputOpusSamples, int opusSamplesOffset);
    private native int encodeWithBitRate(int instanceIndex, short[] pcmSamples, int offset, int maxFrameCount, byte[] outputOpusSamples, int opusSamplesOffset, int bitRate);
    private native int encodeOld(int instanceIndex, short[] pcmSamples, int offset, int maxFrameCount, byte[] outputOpusSamples, int opusSamplesOffset);
    private native int getSampleRate(int instanceIndex);
    private native void close(int instanceIndex);

    public volatile EncoderState state = EncoderState.UNINITIALIZED;
    /**
     * Read before the constructor body, so open, enableFEC and enableDRED all receive this
     * object's index.
     */
    public final int instanceIndex = instanceCount++;
    public static int instanceCount = 0;

    static {
        System.loadLibrary("opus_codec");
    }
}
