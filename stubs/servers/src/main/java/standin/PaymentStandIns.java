// Stand-in servers: the payment providers, plain stand-ins that take no payment and answer that nothing was paid,
// so that no balance grows but by a voucher or a transfer. The card gateway page (api/v2/paymentAPI.jsp, also under
// paymentGateway/), the Firebase and Huawei sign-up routes, bKash (api/v2/bkashPaymentApi.jsp), the store purchases route (api/v2/rechargeByAPI.jsp: the
// amounts offered, and every purchase refused), GeoPesa's partner route (api/v1/partner/topups) on the billing
// stand-in's port, and M-Pesa's TCP protocol (MpesaListener's packets) on Ports.MPESA.
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class PaymentStandIns
{
    private static final String UNPAID = "This payment provider is a stand-in: nothing was paid and the balance is unchanged.";

    private PaymentStandIns()
    {
    }

    static void addRoutes(Map<String, BillingServer.Route> routes, Store store)
    {
        java.util.function.Function<BillingServer.Request, Object> page = r -> r.get("amount").isEmpty() && r.form.containsKey("type")
                ? BillingServer.fail(7, UNPAID)
                : "<html><body><h3>Payment</h3><p>" + r.get("amount") + "</p><p>" + UNPAID + "</p></body></html>";
        BillingServer.Route gateway = new BillingServer.Route(false, r -> false, page);
        routes.put("api/v2/paymentAPI.jsp", gateway);
        routes.put("paymentGateway/api/v2/paymentAPI.jsp", gateway);
        // bKash's reader takes a nonce only beside the status that asks for one (106)
        routes.put("api/v2/bkashPaymentApi.jsp", new BillingServer.Route(false, r -> false, page, "status"));
        routes.put("api/v2/rechargeByAPI.jsp", new BillingServer.Route(true, r -> false,
                r -> r.get("paymentType").equals("getPossibleAmount")
                        ? BillingServer.ok("data", List.of(BillingServer.map("id", "recharge_5", "amount", 5.0),
                                BillingServer.map("id", "recharge_10", "amount", 10.0)))
                        : BillingServer.fail(7, UNPAID)));
        // sign-in through Firebase or Huawei: those providers are stand-ins that never sign in
        for (String provider : List.of("api/v2/signupWithFirebase.jsp", "api/v2/signupWithHuawei.jsp")) {
            routes.put(provider, new BillingServer.Route(false, r -> false,
                    r -> BillingServer.fail(7, "This sign-in provider is a stand-in: it signs no one in.")));
        }
        // a refused payment is an HTTP refusal too: GeoPesa's reader looks at the code alone
        routes.put("api/v1/partner/topups", new BillingServer.Route(false, r -> false,
                r -> new BillingServer.HttpStatus(402, BillingServer.map("status", "FAILED", "message", UNPAID))));
    }

    /** M-Pesa: 0xC0A (number) → 0xC0B with a nonce; 0xF01 (payment) and 0x10B (status) → 0x20B, status 0, unpaid. */
    static final class Mpesa
    {
        void start() throws IOException
        {
            ServerSocket server = new ServerSocket(Ports.MPESA, 50, InetAddress.getByName(Ports.HOST));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        Thread session = new Thread(() -> serve(socket), "m-pesa stand-in");
                        session.setDaemon(true);
                        session.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "m-pesa stand-in");
            accept.setDaemon(true);
            accept.start();
        }

        private static void serve(Socket socket)
        {
            try (socket) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                String transaction = Store.randomToken(10);
                while (true) {
                    int type = in.readUnsignedShort();
                    byte[] rest = new byte[Math.max(0, in.readUnsignedShort() - 4)];
                    in.readFully(rest);
                    System.out.println("m-pesa: packet 0x" + Integer.toHexString(type));
                    if (type == 0xC0A) {
                        out.write(packet(0xC0B, 0x608, Store.randomToken(12)));
                    } else if (type == 0xF01 || type == 0x10B) {
                        out.write(packet(0x20B, 0x317, "0", 0x321, transaction, 0x61C, UNPAID));
                    }
                    out.flush();
                }
            } catch (IOException closed) {
                // the app hung up
            }
        }

        /** 2-byte type, 2-byte length of the whole packet, then attributes of 2-byte type, 2-byte length, value. */
        private static byte[] packet(int type, Object... attributes)
        {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < attributes.length; i += 2) {
                byte[] value = ((String) attributes[i + 1]).getBytes(StandardCharsets.ISO_8859_1);
                int attribute = (Integer) attributes[i];
                body.writeBytes(new byte[] {(byte) (attribute >> 8), (byte) attribute, (byte) (value.length >> 8), (byte) value.length});
                body.writeBytes(value);
            }
            int length = body.size() + 4;
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            all.writeBytes(new byte[] {(byte) (type >> 8), (byte) type, (byte) (length >> 8), (byte) length});
            all.writeBytes(body.toByteArray());
            return all.toByteArray();
        }
    }
}
