/*
 * Fixed-size byte array with public position fields that callers read and move directly; mark
 * starts at -1.
 */
package buffer;

public final class ByteWindow {
    public final byte[] buffer;
    public int offset = 0;
    public int length = 0;
    public int limit = 18;
    public int mark = -1;
    public int capacity;

    public ByteWindow(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
    }
}
