/*
 * Converts strings to bytes and back, either in ASCII through Consts.ASCII or in a charset given
 * by name. For a charset name the JVM does not support, getBytes and getString fall back to the
 * platform default charset instead of throwing. The whole-array overloads call the
 * offset-and-length forms with 0 and data.length.
 */
package com.elvalio.http.util;

import com.elvalio.http.Consts;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static byte[] getAsciiBytes(final String data) {
        Args.notNull(data, "Input");
        return data.getBytes(Consts.ASCII);
    }

    public static String getAsciiString(final byte[] data, final int offset, final int length) {
        Args.notNull(data, "Input");
        return new String(data, offset, length, Consts.ASCII);
    }

    public static byte[] getBytes(final String data, final String charset) {
        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException uee) {
            return data.getBytes();
        }
    }

    public static String getString(
            final byte[] data,
            final int offset,
            final int length,
            final String charset) {

        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return new String(data, offset, length, charset);
        } catch (UnsupportedEncodingException uee) {
            return new String(data, offset, length);
        }
    }

    public static String getAsciiString(final byte[] data) {
        Args.notNull(data, "Input");
        return getAsciiString(data, 0, data.length);
    }

    public static String getString(byte[] data, String charset) {
        Args.notNull(data, "Input");
        return getString(data, 0, data.length, charset);
    }

}
