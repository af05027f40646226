package voip.rtp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;

public class RtpPacketBuilderTest {

    private static final InetSocketAddress PEER = new InetSocketAddress("127.0.0.1", 40000);

    @Test
    public void anOpenBuilderSendsTheFixedRtpHeaderToThePeer() {
        RtpPacketBuilder builder = new RtpPacketBuilder();
        builder.sessionId = 5;

        DatagramPacket packet = builder.buildPacket(PEER, 0x100000005L, 96);

        assertEquals(PEER, packet.getSocketAddress());
        assertEquals(16, packet.getLength());
        assertArrayEquals(new byte[]{
                (byte) 0x80, (byte) 0xe0, 0, 0,
                0, 0, 0, 5,
                0x19, 0x2e, 0x20, 0x4d,
                0, 0, 0, 0}, Arrays.copyOf(packet.getData(), 16));
        // every type but 96 goes out as 101
        assertEquals((byte) 0xe5, builder.buildPacket(PEER, 0L, 0).getData()[1]);
    }

    @Test
    public void aClosedBuilderBuildsNoPacket() {
        RtpPacketBuilder builder = new RtpPacketBuilder();
        builder.sessionId = -1;

        assertFalse(builder.isOpen());
        assertNull(builder.buildPacket(PEER, 1L, 96));
    }

    /** {type, steps, counted steps, tail value, first tail step} as the code's comments give them. */
    private static final int[][] RUNS = {
            {0, 13, 8, 1600, 11},
            {1, 11, 6, 1280, 9}, {4, 11, 6, 1280, 9}, {5, 11, 6, 1280, 9},
            {2, 11, 6, 1200, 9}, {10, 11, 6, 1200, 9}, {11, 11, 6, 1200, 9},
            {3, 12, 7, 1280, 10},
            {6, 10, 5, 1040, 8}, {7, 10, 5, 1040, 8}, {9, 10, 5, 1040, 8},
            {8, 10, 5, 1120, 8},
    };

    @Test
    public void eachTypeRunsItsStepsThenStops() {
        for (int[] run : RUNS) {
            int type = run[0], steps = run[1], counted = run[2], tail = run[3], tailFrom = run[4];
            String what = "type " + type;
            byte[] header = new byte[16];
            int counter = 1, count = 0;
            for (int step = 1; step <= steps; step++) {
                int[] result = RtpPacketBuilder.selectFrameHeader(type, counter, count, header);
                assertEquals(what + " step " + step, 1, result[0]);
                assertEquals(what + " step " + step, step + 1, result[1]);
                counter = result[1];
                count = result[2];

                assertEquals(what + " step " + step, type, header[12]);
                int value = ((header[14] & 0xff) << 8) | (header[15] & 0xff);
                if (step >= tailFrom) {
                    assertEquals(what + " step " + step, (byte) 0x80, header[13]);
                    assertEquals(what + " step " + step, tail, value);
                } else {
                    assertEquals(what + " step " + step, 0, header[13]);
                    int expected = step <= 3 ? 320 : 320 + 160 * (step - 3);
                    if (type == 3 && step == 8) expected = 1280;
                    if (type == 3 && step == 9) expected = 1360;
                    assertEquals(what + " step " + step, expected, value);
                }
            }
            assertEquals(what, counted, count);

            byte[] before = header.clone();
            int[] done = RtpPacketBuilder.selectFrameHeader(type, counter, count, header);
            assertArrayEquals(what, new int[]{0, counter, count}, done);
            assertArrayEquals(what, before, header);
        }
    }

    @Test
    public void stepZeroIsRefusedAndAnUnknownTypeWritesNothing() {
        byte[] header = new byte[16];
        assertArrayEquals(new int[]{-1, 0, 3}, RtpPacketBuilder.selectFrameHeader(0, 0, 3, header));
        assertArrayEquals(new int[]{-1, -2, 3}, RtpPacketBuilder.selectFrameHeader(6, -2, 3, header));

        assertArrayEquals(new int[]{1, 41, 3}, RtpPacketBuilder.selectFrameHeader(12, 40, 3, header));
        assertArrayEquals(new byte[16], header);
    }
}
