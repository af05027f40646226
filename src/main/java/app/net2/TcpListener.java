/*
 * Single-method callback that takes a ByteArray of message data and a remote address string.
 */
package app.net2;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public interface TcpListener {
    void onMessage(ByteArray data, String remoteAddress);
}
