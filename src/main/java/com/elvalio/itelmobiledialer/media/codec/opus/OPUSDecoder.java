/*
 * Wraps a native Opus decoder addressed by a per-object index; the constructor opens it at a
 * sample rate and enables DRED with a fixed value. decode handles normal packets, decodeLost
 * recovers through DRED at a frame offset, decodeFec uses the native lost-packet routine, conceal
 * generates PLC, and release frees the decoder. Every other public call checks INITIALIZED first,
 * and buffers are always read and written from offset 0.
 */
package com.elvalio.itelmobiledialer.media.codec.opus;

public class OPUSDecoder {
    public OPUSDecoder(int sampleRate) {
        open(instanceIndex, sampleRate);
        enableDRED(instanceIndex, 10);
        state = DecoderState.INITIALIZED;
    }

    public final void release(){
        // After this, state is CLOSED, so any further call, including a second release, throws.
        checkInitialized("close");
        close(instanceIndex);
        state = DecoderState.CLOSED;
    }

    public final int decode(short[] pcmOut, int maxFrameCount, byte[] opusIn) {
        checkInitialized("decode");
        int encoderCount = OPUSEncoder.instanceCount;
        return decode(instanceIndex, opusIn, 0, maxFrameCount, pcmOut, 0);
    }

    public final int decodeLost(int maxFrameCount, int dredOffset, byte[] opusIn, short[] pcmOut) {
        checkInitialized("decodeDRED");
        // dredOffset goes last, as the native offsetFrameCount argument.
        return decodeDRED(instanceIndex, opusIn, 0, maxFrameCount, pcmOut, 0, dredOffset);
    }

    public final int decodeFec(short[] pcmOut, int maxFrameCount, byte[] opusIn) {
        checkInitialized("decodeLostPacket");
        return decodeLostPacket(instanceIndex, opusIn, 0, maxFrameCount, pcmOut, 0);
    }

    public final int conceal(short[] pcmOut) {
        checkInitialized("generatePLC");
        return generatePLC(instanceIndex, pcmOut, 0);
    }

    public final int getSampleRate(){
        checkInitialized("getSampleRate");
        return getSampleRate(instanceIndex);
    }

    /**
     * Callers pass the native routine's name, so the error text names, for example, generatePLC
     * rather than conceal.
     */
    public final void checkInitialized(String methodName) {
        if(state != DecoderState.INITIALIZED)
            throw new RuntimeException("Cannot call " + methodName + "() when decoder is in " + state + " state. " +
                    "Required state: " + DecoderState.INITIALIZED);
    }

    //----------------------------------------------- Native methods and fields -----------------------------------------------

    public enum DecoderState{UNINITIALIZED, INITIALIZED, CLOSED}

    private native void create(int instanceIndex, int sampleRate, int channelCount);

    private native void open(int instanceIndex, int sampleRate);
    private native void reset(int instanceIndex);
    private native int enableDRED(int instanceIndex, int duration);
    private native int decode(int instanceIndex, byte[] data, int offset, int maxFrameCount, short[] outputPcmSamples, int pcmSamplesOffset);
    private native int decodeOld(int instanceIndex, byte[] data, int offset, int maxFrameCount, short[] outputPcmSamples, int pcmSamplesOffset);
    private native int decodeDRED(int instanceIndex, byte[] data, int offset, int maxFrameCount, short[] outputPcmSamples, int pcmSamplesOffset, int offsetFrameCount);
    private native int decodeLostPacket(int instanceIndex, byte[] pcmSamples, int offset, int maxFrameCount,
                                        short[] outputPcmSamples, int pcmSamplesOffset);
    private native int generatePLC(int instanceIndex, short[] pcmSamples, int offset);
    private native int getSampleRate(int instanceIndex);

    private native void close(int instanceIndex);

    public volatile DecoderState state = DecoderState.UNINITIALIZED;
    /**
     * Assigned before the constructor body, so open and enableDRED receive this object's index.
     */
    public final int instanceIndex = instanceCount ++;
    public static int instanceCount = 0;

    static {
        // Not wrapped in try, so a failed load propagates out of class initialization and the
        // class cannot be used.
        System.loadLibrary("opus_codec");
    }
}
