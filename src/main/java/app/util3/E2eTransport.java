package app.util3;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

/**
 * The provider that the end-to-end key requests go out through. SipProviderRestarter sets it each
 * time the service binds its provider; while it is null, no key request is started.
 *
 * The key packets are built like the other control packets of the signalling server: a two-byte
 * message type, a two-byte length of the fields that follow, then type-length-value fields. The
 * server answers with message type 111 (SignUpHandler hands it to net.priteren.PacketDispatcher);
 * the requests and replies go out as type 110. Field 1 carries the own user name, 160 a buddy's
 * number, 63 a group's number and 5 the server's session token.
 */
public final class E2eTransport {
    public static SIPProvider sipProvider;

    private E2eTransport() {
    }

    /** Asks the server for the public key and seed of the buddy with this sip id. */
    public static int buildSipIdRequest(String sipId, byte[] arr) {
        return finish(arr, putField(arr, putOwnName(arr), 160, sipId));
    }

    /** Asks the server for the keys of the group with this number. */
    public static int buildTokenRequest(String token, byte[] arr) {
        return finish(arr, putField(arr, putOwnName(arr), 63, token));
    }

    /** Acknowledges the server's key packet for a buddy, with its session token. */
    public static int buildSipIdResponse(String sessionToken, String sipId, byte[] arr) {
        return finish(arr, putField(arr, putField(arr, putOwnName(arr), 5, sessionToken), 160, sipId));
    }

    /** Acknowledges the server's key packet for a group, with its session token. */
    public static int buildTokenResponse(String sessionToken, String token, byte[] arr) {
        return finish(arr, putField(arr, putField(arr, putOwnName(arr), 5, sessionToken), 63, token));
    }

    private static int putOwnName(byte[] arr) {
        arr[0] = 0;
        arr[1] = 110;
        return putField(arr, 4, 1, SIPProvider.config.accountStore.getAccount().userName);
    }

    private static int putField(byte[] arr, int pos, int type, String value) {
        byte[] bytes = value.getBytes();
        arr[pos] = (byte) (type >> 8 & 0xff);
        arr[pos + 1] = (byte) (type & 0xff);
        arr[pos + 2] = (byte) (bytes.length >> 8 & 0xff);
        arr[pos + 3] = (byte) (bytes.length & 0xff);
        System.arraycopy(bytes, 0, arr, pos + 4, bytes.length);
        return pos + 4 + bytes.length;
    }

    private static int finish(byte[] arr, int end) {
        int length = end - 4;
        arr[2] = (byte) (length >> 8 & 0xff);
        arr[3] = (byte) (length & 0xff);
        return end;
    }
}
