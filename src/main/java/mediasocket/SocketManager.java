package mediasocket;

/**
 * The media socket's state: fastSend turns true once a packet has come in on the media socket
 * (PacketReceiver sets it on every receive).
 */
public final class SocketManager {
    public static volatile boolean fastSend;
}
