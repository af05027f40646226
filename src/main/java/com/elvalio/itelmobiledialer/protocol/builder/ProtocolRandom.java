package com.elvalio.itelmobiledialer.protocol.builder;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Byte-level helpers for the packets the dialer builds (the TLS-like ClientHello, media extension
 * headers): big-endian fields, hex, and the randomness that varies each packet.
 */
public final class ProtocolRandom
{
    public static final Random random = new SecureRandom();

    private ProtocolRandom()
    {
    }

    /** Writes the low 16 bits of value big-endian at pos. */
    public static void putShort(int pos, int value, byte[] buffer)
    {
        buffer[pos] = (byte) (value >> 8);
        buffer[pos + 1] = (byte) value;
    }

    /** Reads a 16-bit big-endian length at pos. */
    public static int readLength(int pos, byte[] data)
    {
        return ((data[pos] & 0xFF) << 8) | (data[pos + 1] & 0xFF);
    }

    /** Reads the 32-bit big-endian header value of a media extension at pos. */
    public static int readHeaderValue(int pos, byte[] data)
    {
        return (readLength(pos, data) << 16) | readLength(pos + 2, data);
    }

    /** Reads the 64-bit big-endian prefix value of a media extension at pos. */
    public static long readPrefixValue(int pos, byte[] data)
    {
        return ((long) readHeaderValue(pos, data) << 32) | (readHeaderValue(pos + 4, data) & 0xFFFFFFFFL);
    }

    public static void fillRandomBytes(int pos, int count, byte[] buffer)
    {
        byte[] bytes = randomBytes(count);
        System.arraycopy(bytes, 0, buffer, pos, count);
    }

    public static byte[] randomBytes(int count)
    {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Shuffles the values in place (Fisher-Yates). */
    public static void shuffle(int[] values)
    {
        for (int i = values.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = values[i];
            values[i] = values[j];
            values[j] = swap;
        }
    }

    /** Writes a type-length-value extension at pos and returns the position after it. */
    public static int writeExtension(byte[] buffer, int pos, int type, byte[] data, int length)
    {
        putShort(pos, type, buffer);
        putShort(pos + 2, length, buffer);
        if (length > 0) {
            System.arraycopy(data, 0, buffer, pos + 4, length);
        }
        return pos + 4 + length;
    }

    public static byte[] hexToBytes(String hex)
    {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String toHex(ByteArray bytes)
    {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", bytes.getCharacterAt(i) & 0xFF));
        }
        return sb.toString();
    }

    /** Decodes a frame of 16-bit little-endian linear PCM into samples; returns the sample count. */
    public static int decode(short[] samples, int length, byte[] data)
    {
        int count = Math.min(length / 2, samples.length);
        for (int i = 0; i < count; i++) {
            samples[i] = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
        }
        return count;
    }
}
