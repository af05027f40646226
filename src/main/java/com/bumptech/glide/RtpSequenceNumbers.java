package com.bumptech.glide;

/**
 * RTP sequence number arithmetic that the media queues use (AudioFrame,
 * LinkedPriorityQueue, the mixer): numbers are 16 bits and wrap from 65535 to 0.
 */
public final class RtpSequenceNumbers {

    private RtpSequenceNumbers() {
    }

    /**
     * The signed distance from {@code from} forward to {@code to}, in -32768..32767: 1 for the
     * next number (65535 to 0 too), 0 for the same, negative for an earlier one.
     */
    public static int distance(int from, int to) {
        return (short) (to - from);
    }

    /** The number after {@code sequence}; 65535 is followed by 0. */
    public static int next(int sequence) {
        return (sequence + 1) & 0xFFFF;
    }

    /** Throws IllegalArgumentException unless {@code sequence} is a 16-bit sequence number. */
    public static void check(int sequence) {
        if (sequence < 0 || sequence > 0xFFFF) {
            throw new IllegalArgumentException("Not an RTP sequence number: " + sequence);
        }
    }

    /** Checks each number as {@link #check(int)} does. */
    public static void check(int[] sequences) {
        for (int sequence : sequences) {
            check(sequence);
        }
    }
}
