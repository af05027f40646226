package com.elvalio.itelmobiledialer.signalling.sipUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Growable byte buffer that the signalling builds and parses its packets in. The content is
 * arr[offset .. offset + length); forward() moves the start, reset() empties the buffer. Text is
 * handled as single bytes (ISO-8859-1), as the packets carry it.
 */
public class ByteArray implements Serializable
{
    private static final long serialVersionUID = 1L;

    public byte[] arr;
    public int offset;
    public int length;

    public ByteArray()
    {
        this(64);
    }

    public ByteArray(int capacity)
    {
        arr = new byte[Math.max(capacity, 1)];
    }

    public ByteArray(String text)
    {
        this(text == null ? new byte[0] : text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public ByteArray(byte[] data)
    {
        this(data, 0, data == null ? 0 : data.length);
    }

    public ByteArray(byte[] data, int from, int count)
    {
        arr = new byte[Math.max(count, 1)];
        if (data != null && count > 0) {
            System.arraycopy(data, from, arr, 0, count);
            length = count;
        }
    }

    public ByteArray(ByteArray other)
    {
        this(other.arr, other.offset, other.length);
    }

    private void ensure(int extra)
    {
        int needed = offset + length + extra;
        if (needed > arr.length) {
            byte[] grown = new byte[Math.max(needed, arr.length * 2)];
            System.arraycopy(arr, 0, grown, 0, offset + length);
            arr = grown;
        }
    }

    public ByteArray append(byte[] data, int from, int count)
    {
        if (data != null && count > 0) {
            ensure(count);
            System.arraycopy(data, from, arr, offset + length, count);
            length += count;
        }
        return this;
    }

    public ByteArray append(byte[] data)
    {
        return data == null ? this : append(data, 0, data.length);
    }

    public ByteArray append(ByteArray other)
    {
        return other == null ? this : append(other.arr, other.offset, other.length);
    }

    /** Appends the first count bytes of other (all of it when count is larger, none when it is negative). */
    public ByteArray append(ByteArray other, int count)
    {
        return other == null ? this : append(other.arr, other.offset, Math.min(count, other.length));
    }

    public ByteArray append(String text)
    {
        return append(String.valueOf(text).getBytes(StandardCharsets.ISO_8859_1));
    }

    public ByteArray append(CharSequence text)
    {
        return append(String.valueOf(text));
    }

    public ByteArray append(char c)
    {
        return appendByte(c);
    }

    public ByteArray append(int value)
    {
        return append(Integer.toString(value));
    }

    public ByteArray append(long value)
    {
        return append(Long.toString(value));
    }

    public ByteArray append(boolean value)
    {
        return append(Boolean.toString(value));
    }

    public ByteArray append(Object value)
    {
        if (value instanceof ByteArray) {
            return append((ByteArray) value);
        }
        if (value instanceof byte[]) {
            return append((byte[]) value);
        }
        return append(String.valueOf(value));
    }

    /** Appends the low eight bits of the value as one byte. */
    public ByteArray appendByte(int value)
    {
        ensure(1);
        arr[offset + length] = (byte) value;
        length++;
        return this;
    }

    /** Empties the buffer and replaces its content with a copy of the other's. */
    public ByteArray copy(ByteArray other)
    {
        reset();
        return append(other);
    }

    /** Empties the buffer and replaces its content with a copy of the bytes. */
    public ByteArray copy(byte[] data)
    {
        reset();
        return append(data);
    }

    public void reset()
    {
        offset = 0;
        length = 0;
    }

    public boolean isEmpty()
    {
        return length == 0;
    }

    public int getLength()
    {
        return length;
    }

    public byte getCharacterAt(int index)
    {
        return arr[offset + index];
    }

    public char charAt(int index)
    {
        return (char) (arr[offset + index] & 0xFF);
    }

    public byte get(int index)
    {
        return getCharacterAt(index);
    }

    /** The content as a new array of exactly length bytes. */
    public byte[] getBytes()
    {
        byte[] out = new byte[length];
        System.arraycopy(arr, offset, out, 0, length);
        return out;
    }

    /** Skips count bytes at the start. */
    public void forward(int count)
    {
        int step = Math.max(0, Math.min(count, length));
        offset += step;
        length -= step;
    }

    /** Removes count bytes at the given absolute position of arr, moving the rest down. */
    public void dropBytes(int position, int count)
    {
        int end = offset + length;
        if (count <= 0 || position < offset || position + count > end) {
            return;
        }
        System.arraycopy(arr, position + count, arr, position, end - position - count);
        length -= count;
    }

    /** Another buffer on a copy of this content, so that forward() on it leaves this one as it is. */
    public ByteArray readOnlyCopy()
    {
        return new ByteArray(this);
    }

    /** Position of the text in the content, counted from its start, or -1. */
    public int iTelStrstr(String text)
    {
        return indexOf(text.getBytes(StandardCharsets.ISO_8859_1), 0);
    }

    public int iTelStrstr(ByteArray text)
    {
        return indexOf(text.getBytes(), 0);
    }

    private int indexOf(byte[] needle, int from)
    {
        if (needle.length == 0) {
            return 0;
        }
        outer:
        for (int i = from; i <= length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (arr[offset + i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private int lineEnd(int from, int max)
    {
        int end = from;
        while (end < length && end - from < max && arr[offset + end] != '\r' && arr[offset + end] != '\n') {
            end++;
        }
        return end;
    }

    /**
     * Puts into out the text that follows key, up to the end of its line and at most max bytes.
     * Returns false, leaving out empty, when key is not found.
     */
    public boolean getStrValueUptoSlashR(String key, ByteArray out, int max)
    {
        out.reset();
        byte[] needle = key.getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(needle, 0);
        if (at < 0) {
            return false;
        }
        int start = at + needle.length;
        out.append(arr, offset + start, lineEnd(start, max) - start);
        return true;
    }

    /** Puts into out the line that starts with key, key included, at most max bytes. */
    public boolean getStrUptoSlashR(ByteArray key, ByteArray out, int max)
    {
        out.reset();
        int at = indexOf(key.getBytes(), 0);
        if (at < 0) {
            return false;
        }
        out.append(arr, offset + at, lineEnd(at, max) - at);
        return true;
    }

    public boolean getStrUptoSlashR(String key, ByteArray out, int max)
    {
        return getStrUptoSlashR(new ByteArray(key), out, max);
    }

    /** The content read as a decimal number, or -1 when it is not one. */
    public int toIntegerWhenValueIsInteger()
    {
        try {
            return Integer.parseInt(toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof ByteArray) {
            ByteArray that = (ByteArray) other;
            if (that.length != length) {
                return false;
            }
            for (int i = 0; i < length; i++) {
                if (arr[offset + i] != that.arr[that.offset + i]) {
                    return false;
                }
            }
            return true;
        }
        return other instanceof String && toString().equals(other);
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return new String(arr, offset, length, StandardCharsets.ISO_8859_1);
    }
}
