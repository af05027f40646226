/*
 * Holds the mutable state of one encoding pass: the input text, a read position, a shape hint, the
 * chosen symbol description and the output buffer. Encoders read at position and advance it
 * themselves, append output through appendChar, and grow the symbol through updateSymbolInfo.
 */
package datamatrix.encoder;

import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

public final class EncoderContext {
    public String input;
    public Object shapeHint;
    public int status;
    // StringBuilder that receives the encoded output
    public Object buffer;
    public int flags;
    public Object symbolInfo;
    public int position;

    /**
     * This does not advance position, and reading at or past the end throws
     * StringIndexOutOfBoundsException from charAt.
     */
    public char readChar() {
        return this.input.charAt(this.position);
    }

    /**
     * Reading stops flags characters short of the end; with input "ABCDE" and flags 2 this is true
     * only for positions 0 to 2.
     */
    public boolean hasMoreChars() {
        return this.position < this.input.length() - this.flags;
    }

    public void setFlag(int mask, boolean enabled) {
        if(enabled) {
            this.flags |= mask;
        } else {
            this.flags &= ~mask;
        }
    }

    /**
     * The current symbol is kept unless it is missing or too small; one with dataCapacity 8 is
     * kept for 8 and replaced for 10.
     */
    public void updateSymbolInfo(int minCapacity) {
        SymbolInfo symbolInfo = (SymbolInfo) this.symbolInfo;
        if(symbolInfo == null || minCapacity > symbolInfo.dataCapacity) {
            this.symbolInfo = SymbolInfo.lookup(minCapacity, (SymbolShapeHint) this.shapeHint);
        }
    }

    public void appendChar(char ch) {
        ((StringBuilder) this.buffer).append(ch);
    }
}
