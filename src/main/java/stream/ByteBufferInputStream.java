package stream;

import com.koushikdutta.async.p_2;

import java.io.InputStream;

/**
 * InputStream view over a p_2 buffer. Reads consume its bytes and return -1 once its count c is
 * zero or less.
 */
public final class ByteBufferInputStream extends InputStream {
   public final p_2 buffer;

   public ByteBufferInputStream(p_2 buffer) {
      this.buffer = buffer;
   }

   @Override
   public final int read() {
      if (this.buffer.c <= 0) {
         return -1;
      } else {
         p_2 source = this.buffer;
         // Masking with 255 keeps the result in 0..255, apart from the -1 end marker.
         return source.c() & 255;
      }
   }

   @Override
   public final int read(byte[] bytes) {
      return this.read(bytes, 0, bytes.length);
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) {
      p_2 source = this.buffer;
      int remaining = source.c;
      if (remaining <= 0) {
         return -1;
      } else {
         // Copies at most what remains. For example, length 100 with 30 left copies and returns
         // 30.
         int count = Math.min(length, remaining);
         source.d(offset, count, bytes);
         return count;
      }
   }
}
