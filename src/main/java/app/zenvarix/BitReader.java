package app.zenvarix;

import java.util.Arrays;

public final class BitReader {
   public int ibitWorkArea;
   public byte[] buffer;
   public int pos;
   public int readPos;
   public boolean eof;
   public int currentLinePos;
   public int modulus;
   
   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      String name = BitReader.class.getSimpleName();
      sb.append(name);
      sb.append("[buffer=");
      // Arrays.toString prints "null" for a null buffer, so this does not throw before a buffer is
      // set.
      String bufferText = Arrays.toString(this.buffer);
      sb.append(bufferText);
      sb.append(", currentLinePos=");
      sb.append(this.currentLinePos);
      sb.append(", eof=");
      sb.append(this.eof);
      sb.append(", ibitWorkArea=");
      sb.append(this.ibitWorkArea);
      // This class has no such field, so this key is always printed as 0.
      sb.append(", lbitWorkArea=");
      sb.append(0);
      sb.append(", modulus=");
      sb.append(this.modulus);
      sb.append(", pos=");
      sb.append(this.pos);
      sb.append(", readPos=");
      sb.append(this.readPos);
      sb.append("]");
      return sb.toString();
   }
}
