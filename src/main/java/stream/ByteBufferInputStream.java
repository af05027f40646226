package stream;

import com.koushikdutta.async.ByteBufferList;

import java.io.InputStream;

/**
 * InputStream view over a ByteBufferList buffer. Reads consume its bytes and return -1 once its remaining count is
 * zero or less.
 */
public final class ByteBufferInputStream extends InputStream {
   public final ByteBufferList buffer;

   public ByteBufferInputStream(ByteBufferList buffer) {
      this.buffer = buffer;
   }

   @Override
   public final int read() {
      if (this.buffer.remaining() <= 0) {
         return -1;
      } else {
         ByteBufferList source = this.buffer;
         // Masking with 255 keeps the result in 0..255, apart from the -1 end marker.
         return source.get() & 255;
      }
   }

   @Override
   public final int read(byte[] bytes) {
      return this.read(bytes, 0, bytes.length);
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) {
      ByteBufferList source = this.buffer;
      int remaining = source.remaining();
      if (remaining <= 0) {
         return -1;
      } else {
         // Copies at most what remains. For example, length 100 with 30 left copies and returns
         // 30.
         int count = Math.min(length, remaining);
         source.get(bytes, offset, count);
         return count;
      }
   }
}
