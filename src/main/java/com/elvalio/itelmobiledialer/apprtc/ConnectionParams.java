/*
 * Mutable holder for an auth token, a server URL and port, and a room id.
 */
package com.elvalio.itelmobiledialer.apprtc;

public final class ConnectionParams {
    public String authToken;
    public String serverUrl;
    public int serverPort;
    public String roomId;
}
