package app.sip.codec;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SipPacketCodecTest {

    private static short[] decodeUlaw(int value) {
        byte[] frame = new byte[80];
        Arrays.fill(frame, (byte) value);
        short[] samples = new short[80];
        SipPacketCodec.decodeSamples(0, 0, frame, samples);
        return samples;
    }

    @Test
    public void uLawSilenceDecodesToZero() {
        // 0xFF and 0x7F are the two u-law codes for 0.
        assertEquals(0, decodeUlaw(0xFF)[79]);
        assertEquals(0, decodeUlaw(0x7F)[0]);
    }

    @Test
    public void uLawExtremesAndSignFollowG711() {
        assertEquals(-32124, decodeUlaw(0x00)[0]);
        assertEquals(32124, decodeUlaw(0x80)[0]);
        assertEquals(120, decodeUlaw(0xF0)[0]);
        assertEquals(-120, decodeUlaw(0x70)[0]);
    }

    @Test
    public void theSecondFrameLandsAfterTheFirst() {
        byte[] data = new byte[160];
        Arrays.fill(data, 80, 160, (byte) 0x80);
        short[] samples = new short[160];
        SipPacketCodec.decodeSamples(80, 1, data, samples);
        assertEquals(0, samples[79]);
        assertEquals(32124, samples[80]);
        assertEquals(32124, samples[159]);
    }
}
