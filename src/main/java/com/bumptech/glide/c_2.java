package com.bumptech.glide;

/**
 * RTP sequence number arithmetic under the short name that the media queues use (AudioFrame,
 * LinkedPriorityQueue, the mixer): numbers are 16 bits and wrap from 65535 to 0.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * The signed distance from {@code from} forward to {@code to}, in -32768..32767: 1 for the
     * next number (65535 to 0 too), 0 for the same, negative for an earlier one.
     */
    public static int d(int from, int to) {
        return (short) (to - from);
    }

    /** The number after {@code sequence}; 65535 is followed by 0. */
    public static int f(int sequence) {
        return (sequence + 1) & 0xFFFF;
    }

    /** Throws IllegalArgumentException unless {@code sequence} is a 16-bit sequence number. */
    public static void c(int sequence) {
        if (sequence < 0 || sequence > 0xFFFF) {
            throw new IllegalArgumentException("Not an RTP sequence number: " + sequence);
        }
    }

    /** Checks each number as {@link #c(int)} does. */
    public static void c(int[] sequences) {
        for (int sequence : sequences) {
            c(sequence);
        }
    }
}
