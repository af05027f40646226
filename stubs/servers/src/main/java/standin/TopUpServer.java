// Stand-in servers: the mobile top-up server, TCP on Ports.TOPUP, as the app's TopUpEngine and Connector speak to it.
// A request is a 2-byte type, a 2-byte total length, then attributes (2-byte type, 2-byte length, value); an answer
// has the same layout but its length counts what follows the header. 266 (user id) gives the countries of the table
// below with a new seed (522); every later request carries the MD5 hex of seed, user id and password, checked against
// the account (else 514, login failed): 267 a country's operators with their top-up types (523), 274 an operator's
// amounts (530), 268 the cost of an amount in the account's currency and whether the balance covers it (524, "0" when
// it does), 269 the top-up itself (525): the cost is taken from the balance, or the top-up is refused when the balance
// is short; each is kept in Store.topUps for the top-up log, whose statuses 270 asks for (526). 273 ends the session.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TopUpServer
{
    /** Countries (id, name, currency, what one unit of it costs in the accounts' currency) and their operators. */
    private static final Object[][] COUNTRIES = {
            {880, "Bangladesh", "BDT", 0.01},
            {44, "United Kingdom", "GBP", 1.25},
    };
    /** Operators: id, country id, name, amounts. */
    private static final Object[][] OPERATORS = {
            {1, 880, "Grameenphone", new String[]{"20", "50", "100"}},
            {2, 880, "Robi", new String[]{"20", "50", "100"}},
            {3, 880, "Banglalink", new String[]{"30", "100"}},
            {4, 44, "Vodafone", new String[]{"5", "10", "20"}},
            {5, 44, "EE", new String[]{"10", "20"}},
    };
    private static final String[] TOPUP_TYPES = {"Prepaid", "Postpaid"};
    private static final String ACCOUNT_CURRENCY = "USD";

    private final Store store;

    public TopUpServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
        ServerSocket server = new ServerSocket(Ports.TOPUP, 10, InetAddress.getByName(Ports.HOST));
        ProvisioningServer.daemon("topup", () -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    ProvisioningServer.daemon("topup-session", () -> session(client));
                } catch (IOException e) {
                    // the next connection
                }
            }
        });
    }

    private void session(Socket client)
    {
        String seed = null;
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int type = in.readUnsignedShort();
                byte[] rest = new byte[Math.max(0, in.readUnsignedShort() - 4)];
                in.readFully(rest);
                Map<Integer, List<String>> attributes = attributes(rest);
                String user = first(attributes, 1);
                if (type == 273) {
                    return;
                }
                Answer answer;
                synchronized (store) {
                    Store.Account account = store.account(user);
                    if (type == 266 && account != null) {
                        seed = Store.randomToken(12);
                        answer = countries(seed);
                    } else if (account == null || type != 270 && (seed == null
                            || !SignallingServer.md5Hex(seed + user + account.password).equals(first(attributes, 2)))) {
                        answer = new Answer(514);
                    } else {
                        answer = answer(type, account, attributes);
                    }
                }
                out.write(answer.bytes());
                out.flush();
            }
        } catch (IOException e) {
            // the app closed the session
        }
    }

    private Answer answer(int type, Store.Account account, Map<Integer, List<String>> attributes)
    {
        Object[] operator = row(OPERATORS, number(first(attributes, 5)));
        Object[] country = operator == null ? row(COUNTRIES, number(first(attributes, 3))) : row(COUNTRIES, (Integer) operator[1]);
        String amount = first(attributes, 9);
        if (type == 267 && country != null) {
            Answer answer = new Answer(523).text(15, (String) country[2]);
            for (Object[] each : OPERATORS) {
                if (each[1].equals(country[0])) {
                    answer.number(5, (Integer) each[0]).text(6, (String) each[2]);
                    for (int i = 0; i < TOPUP_TYPES.length; i++) {
                        answer.number(7, i + 1).text(8, TOPUP_TYPES[i]);
                    }
                }
            }
            return answer;
        }
        if (type == 274 && operator != null) {
            Answer answer = new Answer(530).text(15, (String) country[2]);
            for (String each : (String[]) operator[3]) {
                answer.text(9, each);
            }
            return answer;
        }
        if ((type == 268 || type == 269) && operator != null) {
            double cost;
            try {
                cost = Double.parseDouble(amount) * (Double) country[3];
            } catch (NumberFormatException e) {
                cost = -1;
            }
            boolean covered = cost > 0 && account.balance >= cost;
            String costText = String.format(Locale.US, "%.2f", Math.max(0, cost));
            String message = cost <= 0 ? "Invalid amount" : covered ? "Top-up of " + amount + " " + country[2]
                    + " costs " + costText + " " + ACCOUNT_CURRENCY : "Insufficient balance";
            if (type == 268) {
                return new Answer(524).text(16, covered ? "0" : "1").text(14, message).text(17, costText)
                        .text(9, amount).text(18, ACCOUNT_CURRENCY);
            }
            Store.TopUp topUp = new Store.TopUp();
            topUp.id = store.topUps.size() + 1;
            topUp.account = account.number;
            topUp.mobile = first(attributes, 10);
            topUp.operator = (String) operator[2];
            topUp.amount = amount;
            topUp.cost = covered ? cost : 0;
            topUp.time = System.currentTimeMillis();
            topUp.status = covered ? 1 : 2;
            topUp.message = covered ? "Top-up of " + amount + " " + country[2] + " to " + topUp.mobile + " done" : message;
            if (covered) {
                account.balance -= cost;
            }
            store.topUps.add(topUp);
            System.out.println("top-up: " + account.number + " " + topUp.message);
            return status(new Answer(525), topUp);
        }
        if (type == 270) {
            Answer answer = new Answer(526);
            for (String id : attributes.getOrDefault(11, new ArrayList<>())) {
                for (Store.TopUp topUp : store.topUps) {
                    if (String.valueOf(topUp.id).equals(id) && topUp.account.equals(account.number)) {
                        status(answer, topUp);
                    }
                }
            }
            return answer;
        }
        return new Answer(514);
    }

    private static Answer status(Answer answer, Store.TopUp topUp)
    {
        return answer.text(11, String.valueOf(topUp.id)).text(12, String.valueOf(topUp.status))
                .text(13, topUp.status == 1 ? "Successful" : "Failed").text(14, topUp.message);
    }

    private static Answer countries(String seed)
    {
        Answer answer = new Answer(522).text(19, seed);
        for (Object[] country : COUNTRIES) {
            answer.number(3, (Integer) country[0]).text(4, (String) country[1]);
        }
        return answer;
    }

    private static Object[] row(Object[][] table, int id)
    {
        for (Object[] row : table) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** A number attribute: two bytes, or its digits. */
    private static int number(String value)
    {
        if (value == null) {
            return -1;
        }
        if (value.length() == 2) {
            return (value.charAt(0) & 0xff) << 8 | value.charAt(1) & 0xff;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String first(Map<Integer, List<String>> attributes, int type)
    {
        List<String> values = attributes.get(type);
        return values == null ? null : values.get(0);
    }

    private static Map<Integer, List<String>> attributes(byte[] data)
    {
        Map<Integer, List<String>> attributes = new LinkedHashMap<>();
        for (int at = 0; at + 4 <= data.length; ) {
            int type = (data[at] & 0xff) << 8 | data[at + 1] & 0xff;
            int length = (data[at + 2] & 0xff) << 8 | data[at + 3] & 0xff;
            if (at + 4 + length > data.length) {
                break;
            }
            attributes.computeIfAbsent(type, k -> new ArrayList<>())
                    .add(new String(data, at + 4, length, StandardCharsets.ISO_8859_1));
            at += 4 + length;
        }
        return attributes;
    }

    /** An answer: its type, then attributes; the length field counts what follows the header. */
    private static final class Answer
    {
        final int type;
        final ByteArrayOutputStream body = new ByteArrayOutputStream();

        Answer(int type)
        {
            this.type = type;
        }

        Answer text(int attribute, String value)
        {
            return raw(attribute, (value == null ? "" : value).getBytes(StandardCharsets.ISO_8859_1));
        }

        Answer number(int attribute, int value)
        {
            return raw(attribute, new byte[]{(byte) (value >> 8), (byte) value});
        }

        private Answer raw(int attribute, byte[] value)
        {
            body.write(attribute >> 8);
            body.write(attribute);
            body.write(value.length >> 8);
            body.write(value.length);
            body.write(value, 0, value.length);
            return this;
        }

        byte[] bytes()
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(type >> 8);
            out.write(type);
            out.write(body.size() >> 8);
            out.write(body.size());
            out.write(body.toByteArray(), 0, body.size());
            return out.toByteArray();
        }
    }
}
