package stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads big-endian numbers from an input stream through a small buffer, and counts the bytes
 * read or skipped in position.
 */
public final class StreamReader {
    public final ByteBuffer buffer;
    public final InputStream inputStream;
    public long position;

    public StreamReader(InputStream inputStream) {
        this.inputStream = inputStream;
        this.buffer = ByteBuffer.allocate(4);
        this.buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /** Reads count (at most 4) bytes into the buffer from its current position. */
    public void fill(int count) throws IOException {
        int offset = buffer.position();
        int total = 0;
        while (total < count) {
            int read = inputStream.read(buffer.array(), offset + total, count - total);
            if (read < 0) {
                throw new IOException("read failed");
            }
            total += read;
        }
        position += count;
    }

    public void skip(int count) throws IOException {
        while (count > 0) {
            long skipped = inputStream.skip(count);
            if (skipped <= 0) {
                if (inputStream.read() < 0) {
                    throw new IOException("skip failed");
                }
                skipped = 1;
            }
            count -= (int) skipped;
            position += skipped;
        }
    }

    public long readUnsignedInt() throws IOException {
        buffer.position(0);
        fill(4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }
}
