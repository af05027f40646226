package app.protocol.tls;

public final class TlsExtension {
    public final int type;
    public final int length;
    public final byte[] data;

    public TlsExtension(final int type, final int length) {
        this.type = type;
        this.length = length;
        this.data = new byte[length];
    }

    public TlsExtension(final int type, final int length, final byte[] data) {
        this.type = type;
        this.length = length;
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }
}
