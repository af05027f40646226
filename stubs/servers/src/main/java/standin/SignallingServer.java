// Stand-in servers: the signalling switch, on UDP Ports.SIGNALLING, as the app's SIPProvider and ii.SignUpHandler
// speak to it.
// - Sign-up packets (first byte 0: 2-byte type, 2-byte length, attributes of 2-byte type, 2-byte length, value):
//   a code request (type 1, the number in attribute 1) prints a new code as the SMS that would carry it (Store.sendCode)
//   and is answered with a nonce (attribute 5) and the seconds before a new code may be asked (attribute 214) in a
//   type 5 packet; a repeat within that time gets the same nonce and no new code. A nonce request (type 212) is
//   answered with a nonce (type 213). The code's check (type 3: number, nonce, MD5 hex of nonce, number and code) makes
//   the account with a new password, sent masked with the nonce and the number (type 4, status 1, and the client sign-up
//   status 224, 1, once the account has a verified NID); a wrong code gets type 4 with status 0.
// - SMS packets (first bytes 1, 1; fields as above): kept in Store.messages for the SMS history and printed.
// - Block list (packets of the account registered from the same address; numbers in attribute 1): 37 blocks a number
//   (answer 38, status 1), 39 unblocks it (answer 40), 43 asks for the list (answer 44, one attribute 1 a number). A
//   number in local form (the phone book's) is kept as the account's number that it names (accountNumber). The
//   packets carry no user of their own: from an address that no account registered they are answered with a password
//   nonce (attribute 5) and no status, as a challenge, and change nothing.
// - REGISTER is challenged (401, Digest) and checked against the account's password; its 200 OK carries the
//   account's balance (X-Balance) and currency (X-Currency, USD). PUBLISH keeps the presence and sends it (NOTIFY) to each registered subscriber;
//   SUBSCRIBE with Event: presence is answered and followed by a NOTIFY of the buddy's presence.
// - Any other request to another registered user is relayed to that user's address, and each answer goes back to
//   the address that the request came from. MESSAGE is answered 100 Trying at once; to an account that is not
//   registered it waits until the account registers. An INVITE to a user in a call is answered 486, to a user not
//   registered 480, to no account 404; else it is a call in Store.calls (ringing, answered, refused, cancelled, ended),
//   and the requests of the call (ACK, BYE, CANCEL, INFO, re-INVITE) go to its other party. A CANCEL ends the INVITE
//   with 487. Requests addressed to no other user are answered 200 OK. A paid call (X-Payment-Type: PAID_CALL) to a
//   number that is no account would leave for the telephone network, which this machine lacks: refused 403 with the
//   switch's Reason text (no rate for the destination, short balance), else 503 Service Unavailable.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SignallingServer
{
    private static final String REALM = "standin";
    /** Seconds before a new code may be asked for the same number. */
    private static final int CODE_RESEND_SECONDS = 60;

    /** A sign-up in progress: the nonce and code sent to the number, and the password once granted. */
    private static final class SignUp
    {
        String nonce;
        String code;
        long sent;
        String password;
    }

    private final Store store;
    private DatagramSocket socket;
    private final Map<String, SignUp> signUps = new HashMap<>();
    /** Registered users' addresses, by number. */
    private final Map<String, SocketAddress> registered = new HashMap<>();
    private final Map<String, String> nonces = new HashMap<>();
    /** Published presence (the PIDF body) by number, and each number's presence subscribers. */
    private final Map<String, String> presence = new HashMap<>();
    private final Map<String, Set<String>> subscribers = new HashMap<>();
    /** Where each relayed request came from, by Call-ID and CSeq, so that its answers go back there. */
    private final Map<String, SocketAddress> transactions = new LinkedHashMap<>();
    /** Each call's caller and callee addresses and its INVITE, by Call-ID. */
    private final Map<String, SocketAddress[]> callParties = new HashMap<>();
    private final Map<String, String> invites = new HashMap<>();
    /** MESSAGEs kept for accounts that are not registered. */
    private final Map<String, List<String>> waiting = new HashMap<>();

    public SignallingServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
        socket = new DatagramSocket(Ports.SIGNALLING, InetAddress.getByName(Ports.HOST));
        ProvisioningServer.daemon("signalling", () -> {
            byte[] buffer = new byte[65535];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    byte[] data = java.util.Arrays.copyOfRange(packet.getData(), packet.getOffset(),
                            packet.getOffset() + packet.getLength());
                    synchronized (store) {
                        if (data.length >= 4 && data[0] == 0) {
                            signUpPacket(data, packet.getSocketAddress());
                        } else if (data.length >= 4 && data[0] == 1 && data[1] == 1) {
                            smsPacket(data);
                        } else {
                            sip(new String(data, StandardCharsets.UTF_8), packet.getSocketAddress());
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // a packet that can't be read is dropped
                }
            }
        });
    }

    // ---- sign-up and block-list packets ----

    private void signUpPacket(byte[] data, SocketAddress from) throws IOException
    {
        int type = u16(data, 0);
        Map<Integer, List<byte[]>> attributes = attributes(data);
        String number = text(attributes, 1);
        if (type == 212) {
            send(from, packet(213, attribute(5, signUp(number, false).nonce)));
        } else if (type == 1 && !number.isEmpty()) {
            SignUp signUp = signUp(number, true);
            long left = CODE_RESEND_SECONDS - (System.currentTimeMillis() - signUp.sent) / 1000;
            send(from, packet(5, attribute(5, signUp.nonce), attribute(214, String.valueOf(Math.max(1, left)))));
        } else if (type == 3) {
            SignUp signUp = signUps.get(number);
            String nonce = text(attributes, 5);
            boolean right = signUp != null && signUp.code != null && nonce.equals(signUp.nonce)
                    && md5Hex(nonce + number + signUp.code).equalsIgnoreCase(text(attributes, 6));
            if (!right) {
                send(from, packet(4, status(0)));
                return;
            }
            if (signUp.password == null) {
                // the code is used once; a repeat of the same check gets the same password
                store.checkCode(number, "sign-up", signUp.code);
                signUp.password = Store.randomToken(12);
                store.createAccount(number, signUp.password).password = signUp.password;
                System.out.println("signalling: account " + number + " signed up, password " + signUp.password);
            }
            byte[] masked = signUp.password.getBytes(StandardCharsets.ISO_8859_1);
            for (int i = 0; i < masked.length; i++) {
                masked[i] = (byte) (masked[i] ^ nonce.charAt(i % nonce.length()) ^ number.charAt(i % number.length()));
            }
            // the client sign-up status (attribute 224) 1 once the billing server keeps a verified NID for the account
            byte[] signUpStatus = store.billing(number).fields.containsKey("nidVerified") ? attribute(224, new byte[]{0, 1}) : new byte[0];
            send(from, packet(4, status(1), attribute(5, nonce), attribute(1, number), attribute(8, masked), signUpStatus));
        } else if (type == 37 || type == 39 || type == 43) {
            Store.Account account = store.account(userAt(from));
            if (account == null) {                                          // no user named: a password nonce, no status
                send(from, packet(type + 1, attribute(5, Store.randomToken(16))));
            } else if (type == 43) {
                List<byte[]> list = new ArrayList<>();
                for (String blocked : account.blocked) {
                    list.add(attribute(1, blocked));
                }
                send(from, packet(44, list.toArray(new byte[0][])));
            } else {
                for (byte[] value : attributes.getOrDefault(1, new ArrayList<>())) {
                    String blocked = accountNumber(new String(value, StandardCharsets.ISO_8859_1), account.number);
                    if (type == 37) {
                        account.blocked.add(blocked);
                    } else {
                        account.blocked.remove(blocked);
                    }
                }
                System.out.println("signalling: " + account.number + " block list " + account.blocked);
                send(from, packet(type + 1, status(1)));
            }
        }
    }

    /**
     * The account number that a number names as the app sends it (the phone book's form), translated as the app's
     * own numbers are (PhoneNumberUtil.translateNumber): digits only, without 011 or 00, a trunk 0 of a number of 7
     * digits or more replaced by the dialling code of the user's own number.
     */
    static String accountNumber(String number, String user)
    {
        String digits = number.replaceAll("\\D", "").replaceFirst("^011", "");
        Object[] country = BillingServer.rates(user);
        if (digits.startsWith("00")) {
            return digits.substring(2);
        }
        return country != null && digits.startsWith("0") && digits.length() >= 7 ? country[1] + digits.substring(1) : digits;
    }

    /** The number's sign-up; a new one (new nonce, a new code printed) when asked and the last code is old enough. */
    private SignUp signUp(String number, boolean sendCode)
    {
        SignUp signUp = signUps.get(number);
        if (signUp == null || signUp.password != null
                || sendCode && signUp.code != null && System.currentTimeMillis() - signUp.sent >= CODE_RESEND_SECONDS * 1000L) {
            signUp = new SignUp();
            signUp.nonce = Store.randomToken(16);
            signUps.put(number, signUp);
        }
        if (sendCode && signUp.code == null) {
            signUp.code = store.sendCode(number, "sign-up");
            signUp.sent = System.currentTimeMillis();
        }
        return signUp;
    }

    private String userAt(SocketAddress address)
    {
        for (Map.Entry<String, SocketAddress> entry : registered.entrySet()) {
            if (entry.getValue().equals(address)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * An SMS (type 0x0101; 0x0106 the sender's number, 0x0102 the destination, 0x0103 the text, 0x0107 the request id),
     * which the app sends three times: kept once (the SMS history) and printed as the SMS that a gateway would send.
     */
    private void smsPacket(byte[] data)
    {
        Map<Integer, List<byte[]>> fields = attributes(data);
        String id = "sms-" + text(fields, 0x0107);
        for (Store.Message m : store.messages) {
            if (m.id.equals(id)) {
                return;
            }
        }
        Store.Message sms = new Store.Message();
        sms.id = id;
        sms.from = text(fields, 0x0106);
        sms.to = text(fields, 0x0102);
        sms.body = fields.containsKey(0x0103) ? new String(fields.get(0x0103).get(0), StandardCharsets.UTF_8) : "";
        sms.time = System.currentTimeMillis();
        if (store.account(sms.from) != null) {
            store.messages.add(sms);
            System.out.println("SMS to " + sms.to + ": " + sms.body);
        }
    }

    private static int u16(byte[] data, int at)
    {
        return (data[at] & 0xff) << 8 | data[at + 1] & 0xff;
    }

    private static Map<Integer, List<byte[]>> attributes(byte[] data)
    {
        Map<Integer, List<byte[]>> attributes = new HashMap<>();
        int end = Math.min(data.length, 4 + u16(data, 2));
        for (int at = 4; at + 4 <= end; ) {
            int length = u16(data, at + 2);
            if (at + 4 + length > end) {
                break;
            }
            attributes.computeIfAbsent(u16(data, at), k -> new ArrayList<>())
                    .add(java.util.Arrays.copyOfRange(data, at + 4, at + 4 + length));
            at += 4 + length;
        }
        return attributes;
    }

    private static String text(Map<Integer, List<byte[]>> attributes, int type)
    {
        List<byte[]> values = attributes.get(type);
        return values == null ? "" : new String(values.get(0), StandardCharsets.ISO_8859_1);
    }

    private static byte[] attribute(int type, String value)
    {
        return attribute(type, value.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static byte[] attribute(int type, byte[] value)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type >> 8);
        out.write(type);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] status(int status)
    {
        return attribute(3, new byte[]{(byte) (status >> 8), (byte) status});
    }

    /** A packet: its type, the length of what follows the header, then the attributes. */
    private static byte[] packet(int type, byte[]... attributes)
    {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] attribute : attributes) {
            body.write(attribute, 0, attribute.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type >> 8);
        out.write(type);
        out.write(body.size() >> 8);
        out.write(body.size());
        out.write(body.toByteArray(), 0, body.size());
        return out.toByteArray();
    }

    static String md5Hex(String text)
    {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- SIP ----

    private void sip(String message, SocketAddress from) throws IOException
    {
        String cseq = header(message, "CSeq");
        String callId = header(message, "Call-ID");
        if (message.startsWith("SIP/2.0 ")) {
            response(message, from, callId, cseq);
            return;
        }
        String method = message.substring(0, Math.max(0, message.indexOf(' ')));
        String user = user(header(message, "From"));
        String target = requestUser(message);
        SocketAddress[] parties = callParties.get(callId);
        if ("REGISTER".equals(method)) {
            register(message, from, user);
        } else if ("PUBLISH".equals(method)) {
            presence.put(user, body(message));
            answer(message, from, "200 OK", "");
            for (String subscriber : subscribers.getOrDefault(user, new LinkedHashSet<>())) {
                notifyPresence(subscriber, user);
            }
        } else if ("SUBSCRIBE".equals(method) && "presence".equals(header(message, "Event"))) {
            if ("0".equals(header(message, "Expires"))) {
                subscribers.getOrDefault(target, new LinkedHashSet<>()).remove(user);
            } else {
                subscribers.computeIfAbsent(target, k -> new LinkedHashSet<>()).add(user);
            }
            answer(message, from, "200 OK", "Expires: " + header(message, "Expires") + "\r\n");
            notifyPresence(user, target);
        } else if (parties != null && !"INVITE".equals(method) || parties != null && from.equals(parties[0])) {
            inCall(message, method, from, callId, cseq, parties);
        } else if (target != null && !target.equals(user) && store.account(target) != null) {
            toUser(message, method, from, user, target, callId, cseq);
        } else if ("INVITE".equals(method) && "PAID_CALL".equals(header(message, "X-Payment-Type")) && target != null) {
            paidCall(message, from, user, target);
        } else {
            answer(message, from, "INVITE".equals(method) ? "404 Not Found" : "200 OK", "");
        }
    }

    /**
     * A paid call to a number that is no account goes out to the telephone network, which this machine lacks: refused
     * as the switch refuses (Reason text) for a destination without a rate or a short balance, else 503.
     */
    private void paidCall(String message, SocketAddress from, String user, String target) throws IOException
    {
        Object[] rate = BillingServer.rates(target.replaceAll("\\D", ""));
        Store.Account account = store.account(user);
        String text = rate == null ? "Client Does Not Have Rate For " + target
                : account == null || account.balance < (Double) rate[2] ? "Client Does not have sufficient balance to make call"
                : "Service Unavailable: no telephone network here";
        System.out.println("signalling: paid call " + user + " -> " + target + ": " + text);
        answer(message, from, rate != null && account != null && account.balance >= (Double) rate[2]
                ? "503 Service Unavailable" : "403 Forbidden", "Reason: SIP;cause=403;text=" + text + "\r\n");
    }

    private void register(String message, SocketAddress from, String user) throws IOException
    {
        Store.Account account = store.account(user);
        String authorization = header(message, "Authorization");
        if (account == null) {
            answer(message, from, "403 Forbidden", "");
            return;
        }
        if (authorization.isEmpty() || !authorized(authorization, "REGISTER", user, account.password)) {
            String nonce = Store.randomToken(16);
            nonces.put(user, nonce);
            answer(message, from, authorization.isEmpty() ? "401 Unauthorized" : "403 Forbidden",
                    "WWW-Authenticate: Digest realm=\"" + REALM + "\", nonce=\"" + nonce + "\", algorithm=MD5\r\n");
            return;
        }
        String expires = header(message, "Expires");
        if ("0".equals(expires)) {
            registered.remove(user);
        } else {
            registered.put(user, from);
        }
        answer(message, from, "200 OK", "Expires: " + expires + "\r\n"
                + "X-Balance: " + String.format(java.util.Locale.US, "%.2f", account.balance) + "\r\nX-Currency: USD\r\n");
        for (String waitingMessage : waiting.getOrDefault(user, new ArrayList<>())) {
            send(from, waitingMessage);
        }
        waiting.remove(user);
    }

    /** Whether the Digest answer (RFC 2617, no qop) fits the nonce given to the user and the password. */
    private boolean authorized(String authorization, String method, String user, String password)
    {
        String nonce = nonces.get(user);
        String ha1 = md5Hex(user + ":" + REALM + ":" + password);
        String ha2 = md5Hex(method + ":" + value(authorization, "uri"));
        return nonce != null && nonce.equals(value(authorization, "nonce")) && user.equals(value(authorization, "username"))
                && md5Hex(ha1 + ":" + nonce + ":" + ha2).equals(value(authorization, "response"));
    }

    private void notifyPresence(String subscriber, String buddy) throws IOException
    {
        SocketAddress address = registered.get(subscriber);
        if (address == null || store.account(buddy) == null) {
            return;
        }
        String body = presence.get(buddy);
        if (body == null || !registered.containsKey(buddy)) {
            body = "<?xml version=\"1.0\"?><presence entity=\"sip:" + buddy + "\"><tuple id=\"t1\"><status><basic>"
                    + "Offline</basic></status></tuple></presence>";
        }
        String callId = Store.randomToken(20);
        transactions.put(callId + "|1 NOTIFY", socket.getLocalSocketAddress());
        send(address, "NOTIFY sip:" + subscriber + "@" + Ports.HOST + " SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP " + Ports.HOST + ":" + Ports.SIGNALLING + ";branch=z9hG4bK" + Store.randomToken(10) + "\r\n"
                + "From: <sip:" + buddy + "@" + Ports.HOST + ">;tag=" + Store.randomToken(8) + "\r\n"
                + "To: <sip:" + subscriber + "@" + Ports.HOST + ">\r\n"
                + "Call-ID: " + callId + "\r\n"
                + "CSeq: 1 NOTIFY\r\n"
                + "Event: presence\r\nSubscription-State: active\r\n"
                + "Content-Type: application/pidf+xml\r\n"
                + "Content-Length: " + body.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n" + body);
    }

    /** A request to another user's number: relayed when the user is registered. */
    private void toUser(String message, String method, SocketAddress from, String user, String target, String callId,
                        String cseq) throws IOException
    {
        SocketAddress address = registered.get(target);
        if ("MESSAGE".equals(method)) {
            answer(message, from, "100 Trying", "");
            Store.Message kept = new Store.Message();
            kept.id = callId;
            kept.from = user;
            kept.to = target;
            kept.body = body(message);
            kept.time = System.currentTimeMillis();
            store.messages.add(kept);
            transactions.put(callId + "|" + cseq, from);
            if (address == null) {
                waiting.computeIfAbsent(target, k -> new ArrayList<>()).add(message);
            } else {
                send(address, message);
            }
            return;
        }
        if (address == null) {
            answer(message, from, "480 Temporarily Unavailable", "");
            return;
        }
        if ("INVITE".equals(method)) {
            if (inCall(target)) {
                answer(message, from, "486 Busy Here", "");
                return;
            }
            Store.Call call = new Store.Call();
            call.callId = callId;
            call.from = user;
            call.to = target;
            call.video = "CALLTYPE_VIDEO".equals(header(message, "X-Call-Type"));
            call.started = System.currentTimeMillis();
            store.calls.add(call);
            callParties.put(callId, new SocketAddress[]{from, address});
            invites.put(callId, message);
            answer(message, from, "100 Trying", "");
            System.out.println("signalling: call " + user + " -> " + target);
        }
        transactions.put(callId + "|" + cseq, from);
        send(address, message);
    }

    /** A request of a running call: it goes to the call's other party. */
    private void inCall(String message, String method, SocketAddress from, String callId, String cseq,
                        SocketAddress[] parties) throws IOException
    {
        boolean fromCaller = from.equals(parties[0]);
        SocketAddress other = fromCaller ? parties[1] : parties[0];
        Store.Call call = call(callId);
        if ("BYE".equals(method) || "CANCEL".equals(method)) {
            if (call != null && call.ended == 0) {
                call.ended = System.currentTimeMillis();
                call.state = call.answered > 0 ? "ended" : "CANCEL".equals(method) || fromCaller ? "cancelled" : "refused";
            }
            if ("CANCEL".equals(method) && invites.containsKey(callId)) {
                answer(invites.get(callId), parties[0], "487 Request Terminated", "");
            }
        }
        if (!"ACK".equals(method)) {
            transactions.put(callId + "|" + cseq, from);
        }
        System.out.println("signalling: " + method + " in call " + callId + " " + body(message).trim().replace("\r\n", " "));
        send(other, message);
    }

    private void response(String message, SocketAddress from, String callId, String cseq) throws IOException
    {
        SocketAddress origin = transactions.get(callId + "|" + cseq);
        int code = Integer.parseInt(message.substring(8, 11));
        if (origin == null || origin.equals(socket.getLocalSocketAddress())) {
            return;
        }
        if (code >= 200) {
            transactions.remove(callId + "|" + cseq);
        }
        Store.Call call = call(callId);
        if (call != null && cseq.endsWith(" INVITE") && call.ended == 0) {
            if (code == 200 && call.answered == 0) {
                call.answered = System.currentTimeMillis();
                call.state = "answered";
            } else if (code >= 300) {
                call.ended = System.currentTimeMillis();
                call.state = "refused";
            }
        }
        if (cseq.endsWith(" MESSAGE") && code == 200) {
            for (Store.Message kept : store.messages) {
                if (callId.equals(kept.id)) {
                    kept.delivered = true;
                }
            }
        }
        send(origin, message);
    }

    private Store.Call call(String callId)
    {
        for (int i = store.calls.size() - 1; i >= 0; i--) {
            if (store.calls.get(i).callId.equals(callId)) {
                return store.calls.get(i);
            }
        }
        return null;
    }

    private boolean inCall(String number)
    {
        for (Store.Call call : store.calls) {
            if (call.ended == 0 && (number.equals(call.from) || number.equals(call.to))) {
                return true;
            }
        }
        return false;
    }

    /** Answers the request with the status, its Via, From, To, Call-ID and CSeq, and the extra header lines. */
    private void answer(String request, SocketAddress to, String status, String headers) throws IOException
    {
        StringBuilder response = new StringBuilder("SIP/2.0 ").append(status).append("\r\n");
        for (String name : new String[]{"Via", "From", "To", "Call-ID", "CSeq"}) {
            response.append(name).append(": ").append(header(request, name)).append("\r\n");
        }
        response.append(headers).append("Content-Length: 0\r\n\r\n");
        send(to, response.toString());
    }

    private void send(SocketAddress to, String message) throws IOException
    {
        send(to, message.getBytes(StandardCharsets.UTF_8));
    }

    private void send(SocketAddress to, byte[] data) throws IOException
    {
        socket.send(new DatagramPacket(data, data.length, to));
    }

    static String header(String message, String name)
    {
        int at = message.indexOf("\r\n" + name + ": ");
        if (at < 0) {
            return "";
        }
        int start = at + name.length() + 4;
        int end = message.indexOf("\r\n", start);
        return message.substring(start, end < 0 ? message.length() : end).trim();
    }

    private static String body(String message)
    {
        int at = message.indexOf("\r\n\r\n");
        return at < 0 ? "" : message.substring(at + 4);
    }

    /** The user of a "<sip:user@host>;tag=..." header. */
    private static String user(String header)
    {
        int start = header.indexOf("sip:");
        int end = start < 0 ? -1 : header.indexOf('@', start);
        return end < 0 ? "" : header.substring(start + 4, end);
    }

    /** The user of the request line's URI, or null when it names none. */
    private static String requestUser(String message)
    {
        String line = message.substring(0, Math.max(0, message.indexOf("\r\n")));
        int start = line.indexOf("sip:");
        int at = start < 0 ? -1 : line.indexOf('@', start);
        int space = line.indexOf(' ', start < 0 ? 0 : start);
        return at < 0 || space >= 0 && at > space ? null : line.substring(start + 4, at);
    }

    private static String value(String challenge, String name)
    {
        int at = challenge.indexOf(name + "=\"");
        if (at < 0) {
            return "";
        }
        int start = at + name.length() + 2;
        int end = challenge.indexOf('"', start);
        return end < 0 ? challenge.substring(start) : challenge.substring(start, end);
    }
}
