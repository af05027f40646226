// Stand-in servers: the provisioning (STUN) server. Answers the app's "PROVISION STUN/1.0" request (StunClient:
// over UDP on Ports.PROVISIONING, and over plain TCP on the RTMP port 1935, one request a connection) with
// "STUN/1.0 200 OK" naming the stand-ins on this machine: the signalling switch as Switch-IP/Switch-Port, the
// billing web server as Billing-URL, the IM websocket server as IM-Server, the top-up server's port as Topup-Port and
// the support extension as Support-Extension (its mail fields point at the mail stand-in), and the most members of a
// voice conference as Conference-Participants (a header chosen here). Anything else is answered "STUN/1.0 400 Bad Request".
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ProvisioningServer
{
    /** The plain TCP port that the app's provisioning also tries (ProvisioningSender.TRANSPORT_RTMP). */
    public static final int TCP_PORT = 1935;

    /**
     * The support extension, fields split by ';' as the app's readers split it: the support chat number, the support
     * call number, the support mail's address and four sender accounts (address:password, split by ',') that the
     * support mail form signs in with on the mail stand-in (app.smtp.host).
     */
    static final String SUPPORT_EXTENSION = "8809600000000;8809600000000;support@localhost;"
            + "sender1@localhost:standin,sender2@localhost:standin,sender3@localhost:standin,sender4@localhost:standin";

    private final Store store;

    public ProvisioningServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
        InetAddress host = InetAddress.getByName(Ports.HOST);
        DatagramSocket udp = new DatagramSocket(Ports.PROVISIONING, host);
        daemon("provisioning-udp", () -> {
            byte[] buffer = new byte[2000];
            while (!udp.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    udp.receive(packet);
                    byte[] answer = answer(new String(packet.getData(), packet.getOffset(), packet.getLength(),
                            StandardCharsets.ISO_8859_1));
                    udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                } catch (IOException e) {
                    // the next request
                }
            }
        });
        ServerSocket tcp;
        try {
            tcp = new ServerSocket(TCP_PORT, 10, host);
        } catch (IOException busy) {
            System.out.println("provisioning: TCP port " + TCP_PORT + " is taken, UDP only");
            return;
        }
        daemon("provisioning-tcp", () -> {
            while (!tcp.isClosed()) {
                try (Socket client = tcp.accept()) {
                    client.setSoTimeout(3000);
                    client.getOutputStream().write(answer(readRequest(client.getInputStream())));
                    client.getOutputStream().flush();
                } catch (IOException e) {
                    // the next connection
                }
            }
        });
    }

    /** The request up to its blank line. */
    private static String readRequest(InputStream in) throws IOException
    {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && request.size() < 4000) {
            request.write(b);
            if (request.toString(StandardCharsets.ISO_8859_1.name()).endsWith("\r\n\r\n")) {
                break;
            }
        }
        return request.toString(StandardCharsets.ISO_8859_1.name());
    }

    static byte[] answer(String request)
    {
        String text;
        if (!request.startsWith("PROVISION STUN/1.0\r\n")) {
            text = "STUN/1.0 400 Bad Request\r\n\r\n";
        } else {
            text = "STUN/1.0 200 OK\r\n"
                    + "Switch-IP: " + Ports.HOST + "\r\n"
                    + "Switch-Port: " + Ports.SIGNALLING + "\r\n"
                    + "Billing-URL: http://" + Ports.HOST + ":" + Ports.BILLING + "/\r\n"
                    + "IM-Server: ws://" + Ports.HOST + ":" + Ports.IM + "\r\n"
                    + "Topup-Port: " + Ports.TOPUP + "\r\n"
                    + "Support-Extension: " + SUPPORT_EXTENSION + "\r\n"
                    + "Conference-Participants: 4\r\n"
                    + "\r\n";
        }
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    static void daemon(String name, Runnable work)
    {
        Thread thread = new Thread(work, name);
        thread.setDaemon(true);
        thread.start();
    }
}
