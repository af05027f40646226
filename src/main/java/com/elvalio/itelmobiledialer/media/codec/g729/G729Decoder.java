/*
 * Wraps a native G.729 decoder addressed by a per-object index. Construction initializes the
 * native state, decode and concealFrame pass that index to the native decode, and close releases
 * it. Calls made in any state other than INITIALIZED throw from checkInitialized.
 */
package com.elvalio.itelmobiledialer.media.codec.g729;

public class G729Decoder {
    public G729Decoder(){
        init(instanceIndex);
        state = DecoderState.INITIALIZED;
    }

    public final void decode(final byte[] inputEncodedBytes, final int inputEncodedOffset, final short packetRate,
                                  final short[] outputDecodedFrames, final int outputDecodedOffset){
        checkInitialized();
        decode(instanceIndex, inputEncodedBytes, inputEncodedOffset, packetRate, outputDecodedFrames, outputDecodedOffset);
    }

    public final void concealFrame(final short[] outputDecodedFrames){
        checkInitialized();
        // Loss concealment reuses the native decode with a null payload, zero offset and zero
        // packet rate, writing from index 0 of the output.
        decode(instanceIndex, null, 0, (short)0, outputDecodedFrames, 0);
    }

    /**
     * Synchronized and guarded by state, so a second close does nothing and the native close runs
     * at most once.
     */
    public final synchronized void close(){
        if(state == DecoderState.INITIALIZED){
            state = DecoderState.CLOSED;
            close(instanceIndex);
        }
    }

    public final void checkInitialized(){
        if(state != DecoderState.INITIALIZED)
            throw new RuntimeException("Cannot call decode() when decoder is in " + state + " state. " +
                    "Required state: " + DecoderState.INITIALIZED);
    }

    //----------------------------------------- Native methods and fields ---------------------------------------------------
    static {
        try{
            System.loadLibrary("g729-interface");
        }catch (Exception e){

        }
    }
    public volatile DecoderState state = DecoderState.UNINITIALIZED;
    /**
     * Field initializers run before the constructor body, so init already receives this index;
     * each object takes the next counter value.
     */
    public final int instanceIndex = instanceCount ++;
    public static int instanceCount = 0;

    public enum DecoderState{UNINITIALIZED, INITIALIZED, CLOSED}

    private native void init(int instanceIndex);
    private native void decode(int instanceIndex, final byte[] inputEncodedBytes, final int inputEncodedOffset, final short packetRate,
                               final short[] outputDecodedFrames, final int outputDecodedOffset);

    private native void close(int instanceIndex);
}
