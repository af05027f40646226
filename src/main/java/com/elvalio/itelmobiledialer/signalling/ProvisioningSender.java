package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one provisioning request to a provisioning server and hands the answer to the StunClient.
 * Over a stream (plain TCP, TCP on the RTMP port, or TLS) it connects, writes the request, reads
 * the answer up to its blank line and closes; over UDP it sends the request on the provider's
 * socket, whose receiver passes the answer on.
 */
public final class ProvisioningSender
{
    public static final int TRANSPORT_RTMP = 0;
    public static final int TRANSPORT_TCP = 2;
    public static final int TRANSPORT_TLS = 3;
    private static final int TIMEOUT_MILLIS = 3000;

    /** The stream socket of this request; null over UDP. */
    public Socket socket;

    /** Sends the request over a stream of the given transport (TRANSPORT_*). */
    public ProvisioningSender(StunClient client, InetSocketAddress address, ByteArray request, int transport)
            throws IOException
    {
        client.channel = this;
        socket = transport == TRANSPORT_TLS ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        try {
            socket.connect(address, TIMEOUT_MILLIS);
            socket.setSoTimeout(TIMEOUT_MILLIS);
            if (transport == TRANSPORT_TLS) {
                SSLSocket sslSocket = (SSLSocket) socket;
                sslSocket.startHandshake();
                String host = address.getHostString();
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("Certificate does not match host " + host);
                }
            }
            OutputStream out = socket.getOutputStream();
            out.write(request.arr, request.offset, request.length);
            out.flush();
            ByteArray answer = readAnswer(socket.getInputStream());
            if (answer.length > 0) {
                client.onResponse(answer);
            }
        } finally {
            socket.close();
        }
    }

    /** Sends the request over UDP to the host's provisioning port. */
    public ProvisioningSender(StunClient client, String host, ByteArray request) throws IOException
    {
        SIPProvider provider = client.sipProvider;
        provider.prepareSocket(1, false);
        if (provider.socket == null) {
            return;
        }
        DatagramPacket packet = new DatagramPacket(request.arr, request.offset, request.length);
        packet.setSocketAddress(new InetSocketAddress(host, StunServer.DEFAULT_PORT));
        if (provider.socket.isConnected()) {
            provider.socket.disconnect();
        }
        provider.socket.send(packet);
    }

    private static ByteArray readAnswer(InputStream in) throws IOException
    {
        ByteArray answer = new ByteArray(2000);
        byte[] buffer = new byte[2000];
        int read;
        while ((read = in.read(buffer)) > 0) {
            answer.append(buffer, 0, read);
            if (answer.toString().contains("\r\n\r\n")) {
                break;
            }
        }
        return answer;
    }
}
