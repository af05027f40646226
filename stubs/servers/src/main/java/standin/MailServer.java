// Stand-in servers: the support mail receiver, SMTP on Ports.SMTP, where the app's support mail (SendEmail, the
// app.smtp.* settings) goes. It takes any sign-in (AUTH PLAIN or LOGIN), offers no STARTTLS, and prints each mail
// that it takes: its sender, recipients and text. It keeps nothing and sends nothing on.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class MailServer
{
    public void start() throws IOException
    {
        ServerSocket server = new ServerSocket(Ports.SMTP, 50, InetAddress.getByName(Ports.HOST));
        ProvisioningServer.daemon("smtp", () -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    ProvisioningServer.daemon("smtp session", () -> session(socket));
                } catch (IOException e) {
                    // the next connection is taken
                }
            }
        });
    }

    private static void session(Socket socket)
    {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = s.getOutputStream();
            reply(out, "220 " + Ports.HOST + " stand-in mail receiver");
            String from = "";
            List<String> to = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                String command = line.toUpperCase();
                if (command.startsWith("EHLO")) {
                    reply(out, "250-" + Ports.HOST + "\r\n250 AUTH PLAIN LOGIN");
                } else if (command.startsWith("HELO")) {
                    reply(out, "250 " + Ports.HOST);
                } else if (command.startsWith("AUTH LOGIN")) {
                    if (line.trim().split(" ").length < 3) {
                        reply(out, "334 VXNlcm5hbWU6");
                        in.readLine();
                    }
                    reply(out, "334 UGFzc3dvcmQ6");
                    in.readLine();
                    reply(out, "235 2.7.0 accepted");
                } else if (command.startsWith("AUTH")) {
                    if (line.trim().split(" ").length < 3) {
                        reply(out, "334 ");
                        in.readLine();
                    }
                    reply(out, "235 2.7.0 accepted");
                } else if (command.startsWith("MAIL FROM:")) {
                    from = line.substring(10).trim();
                    to.clear();
                    reply(out, "250 OK");
                } else if (command.startsWith("RCPT TO:")) {
                    to.add(line.substring(8).trim());
                    reply(out, "250 OK");
                } else if (command.startsWith("DATA")) {
                    reply(out, "354 end with <CRLF>.<CRLF>");
                    StringBuilder text = new StringBuilder();
                    while ((line = in.readLine()) != null && !line.equals(".")) {
                        text.append(line.startsWith("..") ? line.substring(1) : line).append('\n');
                    }
                    System.out.println("mail from " + from + " to " + String.join(", ", to) + ":\n" + text);
                    reply(out, "250 OK");
                } else if (command.startsWith("QUIT")) {
                    reply(out, "221 bye");
                    return;
                } else {
                    reply(out, "250 OK");
                }
            }
        } catch (IOException e) {
            // the session ends
        }
    }

    private static void reply(OutputStream out, String text) throws IOException
    {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
