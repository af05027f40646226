package app.media;

import app.call.MediaInfo;
import app.sip.codec.SipPacketCodec;
import com.elvalio.itelmobiledialer.media.controller.audio.DeviceNotInitializedException;
import com.elvalio.itelmobiledialer.media.codec.g729.G729Encoder;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSEncoder;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.logger.Timber;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import voip.rtp.ByteArrayUtils;

/**
 * The sending side of a SIP call's RTP audio (MediaInfo.iMediaDataSend), built beside the call's
 * MediaReceiver. Its own thread reads the microphone through the shared AudioRecorder2 at the
 * call's sample rate, encodes one packet's worth with the codec the call negotiated
 * (MediaInfo.audioPayloadType) and sends it as an RTP packet on the call's media socket to the
 * remote media address. Nothing is sent while there is no remote address yet, while the call is
 * an unanswered incoming one or on hold (sendHoldFlag), or once sending is paused. The call's
 * media stops it when the call ends, which also frees the ring back tone that the mixer reads
 * from rbtPlayer.
 */
public final class MediaDataSender implements Runnable {

    /** Set while the call is muted; while true only silence is sent. */
    public static volatile boolean mediaMuted;

    /** Milliseconds of audio in one packet (the codec's frame duration). */
    public static volatile int framesPerPacket = 20;

    /** Bytes that passed through this call's media, for its statistics. */
    public final AtomicInteger transferredBytes = new AtomicInteger();

    /** The ring back tone that is played until the call is answered; null until one is loaded. */
    public AssetAudioLoader rbtPlayer;

    /** Opus's VoIP application mode, in the numbering of the native encoder. */
    private static final int OPUS_APPLICATION_VOIP = 2048;
    /** The packet loss that Opus's in-band FEC is tuned for, in percent. */
    private static final int OPUS_EXPECTED_LOSS = 10;
    /** The fixed RTP header: version, payload type, sequence number, timestamp, SSRC. */
    private static final int RTP_HEADER_LENGTH = 12;

    public final SIPProvider sipProvider;
    public final MediaInfo mediaInfo;

    private volatile boolean paused;
    private volatile boolean stopped;
    private final Thread thread;

    private int sequence;
    private long timestamp;
    private final int ssrc;

    private G729Encoder g729Encoder;
    private OPUSEncoder opusEncoder;

    public MediaDataSender(SIPProvider sipProvider, MediaInfo mediaInfo) {
        this.sipProvider = sipProvider;
        this.mediaInfo = mediaInfo;
        // RFC 3550: the first sequence number, the first timestamp and the SSRC are random.
        SecureRandom random = new SecureRandom();
        this.sequence = random.nextInt(0x10000);
        this.timestamp = random.nextInt() & 0xFFFFFFFFL;
        this.ssrc = random.nextInt();
        this.thread = new Thread(this, "MediaDataSender");
        this.thread.start();
    }

    public void pauseSending() {
        paused = true;
    }

    /** Stops for good, frees the encoders and the ring back tone. */
    public void stopSending() {
        stopped = true;
        paused = true;
        thread.interrupt();
        AssetAudioLoader player = rbtPlayer;
        if (player != null) {
            player.release();
            rbtPlayer = null;
        }
    }

    @Override
    public void run() {
        AudioRecorder2 recorder = null;
        short[] samples = new short[0];
        byte[] packet = new byte[0];
        long due = 0;
        try {
            while (!stopped) {
                int packetMillis = packetMillis();
                DatagramSocket socket = mediaInfo.mediaSocket;
                InetSocketAddress address = mediaInfo.mediaAddress;
                if (paused || socket == null || address == null || address.getPort() == 0
                        || mediaInfo.sendHoldFlag || mediaInfo.call.callState == CallState.INCOMING) {
                    Thread.sleep(packetMillis);
                    continue;
                }
                if (recorder == null) {
                    recorder = AudioRecorder2.getInstance(sipProvider);
                    try {
                        recorder.startRecorder();
                    } catch (DeviceNotInitializedException e) {
                        // AudioRecorder2 restarts capture on its next read.
                        Timber.e(e, "MediaDataSender: startRecorder");
                    }
                }
                CallConstants.AudioSampleRate rate = mediaInfo.sampleRate;
                recorder.setSampleRate(rate);
                int count = rate.value() * packetMillis / 1000;
                // AudioRecorder2 copies whole 10 ms frames, so the buffer takes one frame more.
                if (samples.length < count + rate.sampleSize()) {
                    samples = new short[count + rate.sampleSize()];
                }
                // Whatever AudioRecorder2 leaves unread (outside communication mode, or a stalled
                // device) goes out as silence rather than as the previous packet's samples.
                Arrays.fill(samples, 0, count, (short) 0);
                recorder.read(samples, count);
                if (mediaMuted) {
                    Arrays.fill(samples, 0, count, (short) 0);
                }
                SIPProvider.recordSamples(samples, count);
                // The device's blocking read paces the packets; a read that came back early waits
                // out the rest of the packet's time.
                long now = System.currentTimeMillis();
                if (due < now - packetMillis) {
                    due = now;
                } else if (due > now) {
                    Thread.sleep(due - now);
                }
                due += packetMillis;
                if (packet.length < RTP_HEADER_LENGTH + count * 2) {
                    packet = new byte[RTP_HEADER_LENGTH + count * 2];
                }
                int length = encode(samples, count, packet, RTP_HEADER_LENGTH);
                if (length <= 0) {
                    continue;
                }
                writeHeader(packet);
                try {
                    socket.send(new DatagramPacket(packet, RTP_HEADER_LENGTH + length, address));
                    transferredBytes.addAndGet(RTP_HEADER_LENGTH + length);
                    if (mediaInfo.sentDataCount != null) {
                        mediaInfo.sentDataCount.incrementAndGet();
                    }
                } catch (IOException e) {
                    // A lost packet counts like one lost on the way: the next one follows.
                    if (!stopped) {
                        Timber.w(e, "MediaDataSender: send failed");
                    }
                }
                sequence = (sequence + 1) & 0xFFFF;
                timestamp = (timestamp + clockUnits(count, rate)) & 0xFFFFFFFFL;
            }
        } catch (InterruptedException e) {
            // stopSending interrupts a sleeping sender.
        } catch (Exception e) {
            if (!stopped) {
                Timber.e(e, "MediaDataSender");
            }
        } finally {
            closeEncoders();
        }
    }

    /** The packet's duration: the provisioned outgoing frame count of 10 ms, else framesPerPacket. */
    private int packetMillis() {
        int frames = mediaInfo.provisioningInfoMedia != null
                ? mediaInfo.provisioningInfoMedia.getOutgoingFramePerPacket() : 0;
        int millis = frames > 0 ? frames * 10 : framesPerPacket;
        return millis > 0 ? millis : 20;
    }

    /**
     * Encodes count samples into out from offset with the call's codec; returns the payload length.
     * The two optimized codecs are sent as their 80-byte G.711 frames, which their decoders read.
     */
    private int encode(short[] samples, int count, byte[] out, int offset) {
        int payloadType = mediaInfo.audioPayloadType;
        if (payloadType == CallConstants.AudioCodecs.CODEC_G711_ALAW.value()
                || payloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
            SipPacketCodec.encodeSamples(offset, count, out, samples);
            return count;
        }
        if (payloadType == CallConstants.AudioCodecs.CODEC_G711_ULAW.value()
                || payloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
            for (int i = 0; i < count; i++) {
                out[offset + i] = linearToUlaw(samples[i]);
            }
            return count;
        }
        if (payloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
            int rate = mediaInfo.sampleRate.value();
            if (opusEncoder == null || opusEncoder.querySampleRate() != rate) {
                if (opusEncoder != null) {
                    opusEncoder.closeEncoder();
                }
                opusEncoder = new OPUSEncoder(rate, 1, OPUS_APPLICATION_VOIP, OPUS_EXPECTED_LOSS);
            }
            byte[] encoded = new byte[out.length - offset];
            int length = opusEncoder.encodeAtBitRate(count, sipProvider.configuration.opusBitRate, encoded, samples);
            if (length > 0) {
                System.arraycopy(encoded, 0, out, offset, length);
            }
            return length;
        }
        if (g729Encoder == null) {
            g729Encoder = new G729Encoder(mediaInfo.isRemoteAudioSupportG729AB);
        }
        return g729Encoder.encodeFrame(samples, 0, count, out, offset);
    }

    /** RTP clock units of count samples: Opus runs a 48 kHz clock (RFC 7587), the others the sample rate. */
    private int clockUnits(int count, CallConstants.AudioSampleRate rate) {
        if (mediaInfo.audioPayloadType == CallConstants.AudioCodecs.CODEC_OPUS.value()) {
            return count * (48000 / rate.value());
        }
        return count;
    }

    /**
     * Writes the 12-byte RTP header. The payload type is the number the remote expects; one that
     * does not fit RTP's 7 bits (the optimized codecs' 9818 and 9018) is sent as its G.711 type.
     */
    private void writeHeader(byte[] packet) {
        int payloadType = mediaInfo.remotePayloadType >= 0 ? mediaInfo.remotePayloadType : mediaInfo.audioPayloadType;
        if (payloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
            payloadType = CallConstants.AudioCodecs.CODEC_G711_ALAW.value();
        } else if (payloadType == CallConstants.AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
            payloadType = CallConstants.AudioCodecs.CODEC_G711_ULAW.value();
        }
        packet[0] = (byte) 0x80; // RTP version 2
        packet[1] = (byte) (payloadType & 0x7F);
        ByteArrayUtils.writeBigEndian(sequence, packet, 2, 2);
        ByteArrayUtils.writeBigEndian(timestamp, packet, 4, 4);
        ByteArrayUtils.writeBigEndian(ssrc, packet, 8, 4);
    }

    /** G.711 u-law of one 16-bit sample (ITU-T G.711, bias 0x84, 14-bit clip). */
    static byte linearToUlaw(short sample) {
        int value = sample;
        int mask;
        if (value < 0) {
            value = -value;
            mask = 0x7F;
        } else {
            mask = 0xFF;
        }
        if (value > 32635) {
            value = 32635;
        }
        value += 0x84;
        int segment = 7;
        for (int bit = 0x4000; (value & bit) == 0 && segment > 0; bit >>= 1) {
            segment--;
        }
        int ulaw = (segment << 4) | ((value >> (segment + 3)) & 0x0F);
        return (byte) (ulaw ^ mask);
    }

    private void closeEncoders() {
        try {
            if (g729Encoder != null) {
                g729Encoder.closeEncoder();
                g729Encoder = null;
            }
            if (opusEncoder != null) {
                opusEncoder.closeEncoder();
                opusEncoder = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
