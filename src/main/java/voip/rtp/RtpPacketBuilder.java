/*
 * Fills fixed-layout headers for outgoing packets. buildPacket creates a datagram whose first 12
 * bytes hold an RTP version 2 header with a timestamp and a constant SSRC. selectFrameHeader
 * writes four further bytes, 12 to 15, into an array the caller supplies, for payload types 0 to
 * 11. selectFrameHeader keeps no state: the caller holds the step and the running count, and the
 * array it returns gives the step and count for the next call. The only shared state is the
 * volatile sessionId; when it is -1, buildPacket returns null and isOpen returns false.
 */
package voip.rtp;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;

/**
 * An instance holds only sessionId; selectFrameHeader is static and needs no instance.
 */
public final class RtpPacketBuilder {

    /**
     * -1 is the closed value tested by both buildPacket and isOpen; volatile, so a write made on
     * one thread is seen by the next read on another.
     */
    public volatile int sessionId;

    // Writes bytes 12-15 for the given type and step; returns {status, next step, count}.
    public static int[] selectFrameHeader(
            int payloadType, int counter, int expectedBytes,
            byte[] opusHeader) {
        // The label lets a step leave the outer switch at once with break select, which skips the
        // shared end write for its type. A plain break inside the inner switch leaves only that
        // inner switch, so control falls through to the end bytes written after it.
        select:
        switch (payloadType) {
            // Type 0 has the longest run, steps 1 to 13. Read as a big-endian 16-bit number, bytes
            // 14-15 are 320 for steps 1 to 3, then rise by 160 per step from 480 at step 4 to 1440
            // at step 10. Steps 11 to 13 all write the end value 1600, with byte 13 set to 0x80.
            case 0:
                // A step above this type's last step returns status 0 with step and count
                // unchanged, and nothing is written. Example: step 14 with count 8 gives {0, 14,
                // 8}. Because every write comes after this check, opusHeader must hold at least 16
                // bytes only when a write happens.
                if (counter > 13) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    // Steps 1 to 3 all write 00 00 01 40, so bytes 14-15 are 320, and they leave
                    // the count unchanged.
                    case 1:
                    case 2:
                    case 3:
                        // In every branch that writes, byte 12 repeats the payload type, here 0.
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = 0x40;
                        // break select keeps this step's own bytes by skipping the shared end
                        // write.
                        break select;
                    // From step 4 on, each step adds one to expectedBytes before writing. Example:
                    // step 4 with count 0 writes 00 00 01 e0, which is 480, and returns {1, 5, 1}.
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    // Example: step 5 with count 1 writes 00 00 02 80, which is 640, and returns
                    // {1, 6, 2}.
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x4;
                        opusHeader[15] = 0x60;
                        break select;
                    // Step 9 writes 1280, the value that types 1, 3, 4 and 5 use for their end
                    // write.
                    case 9:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x5;
                        opusHeader[15] = 0x0;
                        break select;
                    case 10:
                        expectedBytes++;
                        opusHeader[12] = 0;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x5;
                        opusHeader[15] = (byte) 0xa0;
                        break select;
                    // Step 11 still adds to the count but has no bytes of its own; its plain break
                    // drops to the shared end write below.
                    case 11:
                        expectedBytes++;
                        break;
                    // Steps 12 and 13 reach the same end write without counting. Steps 4 to 11
                    // each add one, so a full run of steps 1 to 13 raises the count by exactly 8.
                    case 12:
                    case 13:
                        break;
                    // Only steps below 1 get here, since steps above 13 returned earlier. The
                    // result is status -1 with nothing written; for example, step 0 with count 3
                    // gives {-1, 0, 3}.
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // Shared end write for steps 11 to 13. Byte 13 is 0x80 only here, where every
                // earlier step writes 0, and bytes 14-15 give 1600.
                opusHeader[12] = 0;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x6;
                opusHeader[15] = 0x40;
                break;
            // Types 1, 2, 4, 5, 10 and 11 use steps 1 to 11 and follow type 0's values through
            // step 8 (1120). Step 9 counts and then joins steps 10 and 11 at the end write, so a
            // full run adds 6 to the count. Only byte 12 and the end value differ among these
            // types.
            case 1:
                // Step 12 and above return {0, step, count} without writing.
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        // Byte 12 is 0x1, repeating the type; bytes 13-15 match type 0 for the
                        // same step.
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = (byte)0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x2;
                        opusHeader[15] = (byte)0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = (byte)0xc0;
                        break select;
                    // Step 8 writes 1120, the last step-specific value for this type.
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0x1;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x4;
                        opusHeader[15] = 0x60;
                        break select;
                    // Step 9 counts, then falls to the end write like steps 10 and 11.
                    case 9:
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        // Steps below 1 give status -1 and nothing is written.
                        return new int[]{-1, counter, expectedBytes};
                }
                // Type 1 ends at 0x0500, which is 1280, with byte 13 at 0x80.
                opusHeader[12] = 0x1;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x5;
                opusHeader[15] = 0x0;
                break;
            // Type 2 has the same steps and counting as type 1; only byte 12 and the end value
            // differ.
            case 2:
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0x2;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x4;
                        opusHeader[15] = 0x60;
                        break select;
                    case 9:
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // Type 2's end value is 0x04b0, which is 1200.
                opusHeader[12] = 0x2;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = (byte) 0xb0;
                break;
            // Type 3 runs to step 12. It follows the shared values through step 7, then writes
            // 1280 at step 8 and 1360 at step 9. Step 10 counts and joins steps 11 and 12 at the
            // end write, so a full run adds 7 to the count.
            case 3:
                // The limit of 12 allows one more end-write step than types 1 and 2.
                if (counter > 12) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    // Step 8 writes 0x0500, where the other types write 0x0460 at this step.
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x5;
                        opusHeader[15] = 0x0;
                        break select;
                    // Step 9 writes 0x0550, which is 1360; no other type writes this value.
                    case 9:
                        expectedBytes++;
                        opusHeader[12] = 0x3;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x5;
                        opusHeader[15] = 0x50;
                        break select;
                    // Step 10 counts and falls to the end write, like steps 11 and 12.
                    case 10:
                        expectedBytes++;
                        break;
                    case 11:
                    case 12:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // The end value 1280 is lower than the 1360 written at step 9.
                opusHeader[12] = 0x3;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x5;
                opusHeader[15] = 0x0;
                break;
            // Type 4 repeats type 1 step for step, including the end value 0x0500; only byte 12
            // differs.
            case 4:
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        // Example: step 8 with count 4 writes 04 00 04 60 and returns {1, 9, 5}.
                        expectedBytes++;
                        opusHeader[12] = 0x4;
                        opusHeader[13] = 0;
                        opusHeader[14] = 0x4;
                        opusHeader[15] = 0x60;
                        break select;
                    case 9:
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // Example: step 10 with count 6 writes 04 80 05 00 and returns {1, 11, 6}.
                opusHeader[12] = 0x4;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x5;
                opusHeader[15] = 0x0;
                break;
            // Type 5 is again the same as type 1 apart from byte 12.
            case 5:
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0x5;
                        opusHeader[13] = 0;
                        opusHeader[14] = 4;
                        opusHeader[15] = 0x60;
                        break select;
                    case 9:
                        // Step 9 counts, then takes the end write.
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                opusHeader[12] = 0x5;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x5;
                opusHeader[15] = 0x0;
                break;
            // Types 6 to 9 stop at step 10. Their values climb only to 960, at step 7. Step 8
            // counts and joins steps 9 and 10 at the end write, so a full run adds 5 to the count.
            case 6:
                // Step 11 and above return status 0 without writing.
                if (counter > 10) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x6;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x6;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x6;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x6;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x6;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    // Step 8 counts but, unlike the longer types, writes no bytes of its own.
                    case 8:
                        expectedBytes++;
                        break;
                    case 9:
                    case 10:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // The end value 0x0410, which is 1040, is shared by types 6, 7 and 9; type 8 ends
                // at 1120 instead.
                opusHeader[12] = 0x6;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = 0x10;
                break;
            // Type 7 is the same as type 6 apart from byte 12.
            case 7:
                if (counter > 10) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x7;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x7;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x7;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x7;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x7;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        break;
                    case 9:
                    case 10:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // Example: step 9 with count 5 writes 07 80 04 10 and returns {1, 10, 5}.
                opusHeader[12] = 0x7;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = 0x10;
                break;
            // Type 8 has the same steps as type 6, but its end write gives 0x0460.
            case 8:
                if (counter > 10) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x8;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x8;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x8;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x8;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x8;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        break;
                    case 9:
                    case 10:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // The end value 1120 equals what types 0, 1, 2, 4, 5, 10 and 11 write at step 8.
                opusHeader[12] = 0x8;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = 0x60;
                break;
            // Type 9 is the same as type 6, with byte 12 set to 0x9 and the end value 0x0410.
            case 9:
                if (counter > 10) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0x9;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0x9;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0x9;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0x9;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0x9;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        break;
                    case 9:
                    case 10:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                opusHeader[12] = 0x9;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = 0x10;
                break;
            // Type 10 has the same steps and counting as type 1 and the end value 0x04b0 of type
            // 2.
            case 10:
                // Step 12 and above return status 0 without writing.
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0xa;
                        opusHeader[13] = 0;
                        opusHeader[14] = 4;
                        opusHeader[15] = 0x60;
                        break select;
                    case 9:
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                // Example: step 11 with count 6 writes 0a 80 04 b0 and returns {1, 12, 6}.
                opusHeader[12] = 0xa;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = (byte) 0xb0;
                break;
            // Type 11 is the same as type 10 apart from byte 12.
            case 11:
                if (counter > 11) {
                    return new int[]{0, counter, expectedBytes};
                }
                switch (counter) {
                    case 1:
                    case 2:
                    case 3:
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = 0x40;
                        break select;
                    case 4:
                        expectedBytes++;
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 1;
                        opusHeader[15] = (byte) 0xe0;
                        break select;
                    case 5:
                        expectedBytes++;
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 2;
                        opusHeader[15] = (byte) 0x80;
                        break select;
                    case 6:
                        expectedBytes++;
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = 0x20;
                        break select;
                    case 7:
                        expectedBytes++;
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 3;
                        opusHeader[15] = (byte) 0xc0;
                        break select;
                    case 8:
                        expectedBytes++;
                        opusHeader[12] = 0xb;
                        opusHeader[13] = 0;
                        opusHeader[14] = 4;
                        opusHeader[15] = 0x60;
                        break select;
                    case 9:
                        expectedBytes++;
                        break;
                    case 10:
                    case 11:
                        break;
                    default:
                        return new int[]{-1, counter, expectedBytes};
                }
                opusHeader[12] = 0xb;
                opusHeader[13] = (byte) 0x80;
                opusHeader[14] = 0x4;
                opusHeader[15] = (byte) 0xb0;
                break;
            // Any other payload type, negative ones included, writes nothing but still returns
            // status 1 and advances the step. Its step is never checked, so such a type never
            // yields status 0 or -1.
            default:
                break;
        }
        // On success the step goes up by one and the count carries whatever the case added.
        // Example: type 6, step 8, count 4 writes 06 80 04 10 and returns {1, 9, 5}.
        return new int[]{1, counter + 1, expectedBytes};
    }


    /**
     * Returns null while sessionId is -1. Otherwise it builds a new packet on each call, addressed
     * to remote, with a length of 16: the 12-byte header plus bytes 12-15, which this method
     * leaves at 0. These are the same positions selectFrameHeader fills in its own array.
     */
    public final DatagramPacket buildPacket(final InetSocketAddress remote,
                               final long timeStamp, final int peyloadType) {
        // This check is the only read of sessionId here; its value is not written into the packet.
        if (this.sessionId == -1) return null;
        // The 500-byte buffer is larger than the 16 bytes sent, so setLength can later raise the
        // length up to 500 without a new array.
        byte[] rtpHeaders = new byte[500];
        final DatagramPacket pkg = new DatagramPacket(rtpHeaders, 16);
        // DatagramPacket rejects a null remote with IllegalArgumentException.
        pkg.setSocketAddress(remote);
        rtpHeaders[0] = (byte) 0x80; // RTP version 2
        // Byte 1 holds the marker bit and a 7-bit payload type. 0xe0 sets the marker with type 96;
        // every other argument gets 0xe5, which sets the marker with type 101, whatever value was
        // passed.
        if (peyloadType == 96) {
            rtpHeaders[1] = (byte) 0xe0;
        } else {
            rtpHeaders[1] = (byte) 0xe5;
        }
        // Bytes 2-3 are not written and stay 0. The timestamp is written big-endian and only its
        // low 32 bits are kept; for example, 0x100000005 writes 00 00 00 05.
        rtpHeaders[4] = (byte) ((timeStamp >> 24) & 0xFF);
        rtpHeaders[5] = (byte) ((timeStamp >> 16) & 0xFF);
        rtpHeaders[6] = (byte) ((timeStamp >> 8) & 0xFF);
        rtpHeaders[7] = (byte) ((timeStamp) & 0xFF);
        // fixed SSRC
        rtpHeaders[8] = 0x19;
        rtpHeaders[9] = 0x2e;
        rtpHeaders[10] = 0x20;
        rtpHeaders[11] = 0x4d;
        return pkg;
    }

    /**
     * This is the same test as the guard in buildPacket, so when it returns true the next
     * buildPacket call returns a packet, unless sessionId changes in between.
     */
    public final boolean isOpen() {
        return this.sessionId != -1;
    }
}
