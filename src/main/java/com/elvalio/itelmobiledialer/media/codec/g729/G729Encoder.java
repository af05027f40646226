/*
 * Wraps a native G.729 encoder addressed by a per-object index. The constructor sets it up with
 * silence suppression passed as 1 or 0, encodeFrame forwards the buffers and returns the native
 * result, and closeEncoder frees it. Each public call first requires INITIALIZED state.
 */
package com.elvalio.itelmobiledialer.media.codec.g729;

public class G729Encoder {

    public G729Encoder(boolean isSilenceSuppressed){
        init(instanceIndex, isSilenceSuppressed ? 1 : 0);
        state = EncoderState.INITIALIZED;
    }

    public final void closeEncoder(){
        // Unlike the decoder's close, a second call throws here because state is already CLOSED.
        checkState("close");
        close(instanceIndex);
        // State becomes CLOSED only after the native close returns, so if that call throws, state
        // stays INITIALIZED.
        state = EncoderState.CLOSED;
    }

    public final int encodeFrame(final short[] inputRawFrames, final int inputRawOffset, final int frameCount,
                                  final byte[] outputEncodedFrames, final int outputEncodedOffset){
        checkState("encode");
        return encode(instanceIndex, inputRawFrames, inputRawOffset, frameCount, outputEncodedFrames, outputEncodedOffset);
    }

    public final void checkState(final String actionName){
        if(state != EncoderState.INITIALIZED)
            throw new RuntimeException("Cannot call " + actionName + "() when encoder is in " + state + " state. " +
                    "Required state: " + EncoderState.INITIALIZED);
    }

    //----------------------------------------- Native methods and enum members -----------------------------------------
    static {
        try {
            System.loadLibrary("g729-interface");
        } catch (Exception e) {

        }
    }
    public volatile EncoderState state = EncoderState.UNINITIALIZED;
    /**
     * Assigned before the constructor body runs, so init sees it; this counter belongs to the
     * encoder class alone.
     */
    public final int instanceIndex = instanceCount++;
    public static int instanceCount = 0;

    public enum EncoderState{UNINITIALIZED, INITIALIZED, CLOSED}

    private native void init(final int instanceIndex, final int isSilenceSuppressed);

    private native void close(final int instanceIndex);

    private native int encode(final int instanceIndex, final short[] inputRawFrames, final int inputRawOffset, final int frameCount,
                                      final byte[] outputEncodedFrames, final int outputEncodedOffset);
}
