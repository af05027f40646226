package app.protocol.tls;

public abstract class TlsIdLists {
    public static final int[] supportedGroups = {
    };

    public static final int[] signatureAlgorithms = {
    };
}
