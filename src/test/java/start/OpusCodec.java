package start;

import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSEncoder;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library opus_codec, which can't be had here: the native methods of the app's
 * OPUSEncoder and OPUSDecoder (instrumented, robolectric.properties) hand on to Concentus, a pure Java Opus
 * (io.github.jaredmdobson:concentus). Each Opus instance is kept under the instance index that the classes
 * pass, as the native code keeps its own. Concentus has no DRED: enabling it does nothing, and a DRED
 * recovery is the packet's in-band FEC for the lost frame before it, then the packet itself.
 */
public final class OpusCodec {

    private OpusCodec() {
    }

    /** What a failed native call answers: OPUS_INTERNAL_ERROR (Concentus keeps its error code to itself). */
    private static final int FAILED = -3;

    @Implements(OPUSEncoder.class)
    public static class Encoder {
        private static final Map<Integer, OpusEncoder> ENCODERS = new ConcurrentHashMap<>();

        @Implementation
        protected void open(int instanceIndex, int sampleRate, int channelCount, int application) throws OpusException {
            OpusApplication mode = application == 2049 ? OpusApplication.OPUS_APPLICATION_AUDIO
                    : application == 2051 ? OpusApplication.OPUS_APPLICATION_RESTRICTED_LOWDELAY
                    : OpusApplication.OPUS_APPLICATION_VOIP;
            ENCODERS.put(instanceIndex, new OpusEncoder(sampleRate, channelCount, mode));
        }

        @Implementation
        protected void enableFEC(int instanceIndex, int packetLossPercentage) {
            OpusEncoder encoder = ENCODERS.get(instanceIndex);
            encoder.setUseInbandFEC(true);
            encoder.setPacketLossPercent(packetLossPercentage);
        }

        @Implementation
        protected int enableDRED(int instanceIndex, int duration, int offset, int bitRate) {
            return 0;
        }

        @Implementation
        protected int encodeWithBitRate(int instanceIndex, short[] pcmSamples, int offset, int maxFrameCount,
                byte[] outputOpusSamples, int opusSamplesOffset, int bitRate) {
            OpusEncoder encoder = ENCODERS.get(instanceIndex);
            if (bitRate > 0) encoder.setBitrate(bitRate);
            try {
                return encoder.encode(pcmSamples, offset, maxFrameCount, outputOpusSamples, opusSamplesOffset,
                        outputOpusSamples.length - opusSamplesOffset);
            } catch (OpusException e) {
                return FAILED;
            }
        }

        @Implementation
        protected int getSampleRate(int instanceIndex) {
            OpusEncoder encoder = ENCODERS.get(instanceIndex);
            return encoder == null ? 0 : encoder.getSampleRate();
        }

        @Implementation
        protected void close(int instanceIndex) {
            ENCODERS.remove(instanceIndex);
        }
    }

    /** The app passes a packet's byte length where the native methods name maxFrameCount. */
    @Implements(OPUSDecoder.class)
    public static class Decoder {
        private static final Map<Integer, OpusDecoder> DECODERS = new ConcurrentHashMap<>();

        @Implementation
        protected void open(int instanceIndex, int sampleRate) throws OpusException {
            DECODERS.put(instanceIndex, new OpusDecoder(sampleRate, 1));
        }

        @Implementation
        protected int enableDRED(int instanceIndex, int duration) {
            return 0;
        }

        @Implementation
        protected int decode(int instanceIndex, byte[] data, int offset, int maxFrameCount, short[] outputPcmSamples,
                int pcmSamplesOffset) {
            return decode(DECODERS.get(instanceIndex), data, offset, maxFrameCount, outputPcmSamples, pcmSamplesOffset,
                    outputPcmSamples.length - pcmSamplesOffset, false);
        }

        @Implementation
        protected int decodeDRED(int instanceIndex, byte[] data, int offset, int maxFrameCount, short[] outputPcmSamples,
                int pcmSamplesOffset, int offsetFrameCount) {
            int lost = decodeLostPacket(instanceIndex, data, offset, maxFrameCount, outputPcmSamples, pcmSamplesOffset);
            if (lost < 0) return lost;
            int decoded = decode(instanceIndex, data, offset, maxFrameCount, outputPcmSamples, pcmSamplesOffset + lost);
            return decoded < 0 ? decoded : lost + decoded;
        }

        @Implementation
        protected int decodeLostPacket(int instanceIndex, byte[] pcmSamples, int offset, int maxFrameCount,
                short[] outputPcmSamples, int pcmSamplesOffset) {
            OpusDecoder decoder = DECODERS.get(instanceIndex);
            return decode(decoder, pcmSamples, offset, maxFrameCount, outputPcmSamples, pcmSamplesOffset, frame(decoder), true);
        }

        @Implementation
        protected int generatePLC(int instanceIndex, short[] pcmSamples, int offset) {
            OpusDecoder decoder = DECODERS.get(instanceIndex);
            return decode(decoder, null, 0, 0, pcmSamples, offset, frame(decoder), false);
        }

        @Implementation
        protected int getSampleRate(int instanceIndex) {
            OpusDecoder decoder = DECODERS.get(instanceIndex);
            return decoder == null ? 0 : decoder.getSampleRate();
        }

        @Implementation
        protected void close(int instanceIndex) {
            DECODERS.remove(instanceIndex);
        }

        /** The samples of one lost frame: as long as the last packet, else 20 ms. */
        private static int frame(OpusDecoder decoder) {
            int last = decoder.getLastPacketDuration();
            return last > 0 ? last : decoder.getSampleRate() / 50;
        }

        private static int decode(OpusDecoder decoder, byte[] data, int offset, int length, short[] pcm, int pcmOffset,
                int frameSize, boolean fec) {
            try {
                return decoder.decode(data, offset, length, pcm, pcmOffset, Math.min(frameSize, pcm.length - pcmOffset), fec);
            } catch (OpusException e) {
                return FAILED;
            }
        }
    }
}
