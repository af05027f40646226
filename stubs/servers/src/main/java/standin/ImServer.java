// Stand-in servers: the IM websocket server. RFC 6455 over a plain ServerSocket on Ports.IM (JDK only): the app's
// WebSocketManager connects to ws://127.0.0.1:8089/, signs in with a register frame (type 0, answered by a nonce,
// then pass = MD5(nonce + number + password) against the store's account), and sends JSON frames marked by "type";
// answers carry "rType" and "sts". The server does the work between the users connected to it: one-to-one and
// group messages acknowledged and relayed (kept until the receiver connects; none to a receiver who blocked the
// sender, and the sender told it was delivered, so that his app doesn't send it again), delivery and seen reports relayed
// back to the sender, groups kept in the store, history and block list from the store, a presence subscription
// answered with the asked-for numbers that have an account and kept, so that a subscriber hears (a presence notify,
// rType 6) when a number it asked about publishes its presence (kept: availability and note), signs in or its
// connection ends (status 0, last online then), and a buddy info request (50) answered for a number that has an
// account, an account deleted (48) or moved to a new number (47, its contacts told), group calls (created, ringing the group's members,
// joined, left, ended when the last one leaves), and every other frame that
// names a receiver ("to", "rcvr", "gid": typing, calls, reactions, end-to-end keys) relayed as it is.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImServer
{
    private interface Handler
    {
        void handle(Connection from, Map<String, Object> frame) throws IOException;
    }

    /** One connected app: its socket and, once signed in, its number. */
    private final class Connection
    {
        final Socket socket;
        final OutputStream out;
        String nonce;
        String number;

        Connection(Socket socket) throws IOException
        {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(String text)
        {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            synchronized (out) {
                try {
                    writeFrame(out, 0x1, data);
                } catch (IOException gone) {
                    close();
                }
            }
        }

        void close()
        {
            online.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Frames kept for a user who is offline; the others (typing, call signals) are dropped. */
    private static final Set<Integer> KEPT = Set.of(8, 9, 45, 49, 53, 55, 62, 100, 102, 104);

    private final Store store;
    private final List<Connection> online = new CopyOnWriteArrayList<>();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    /** Each user's published presence (avs, nt) and the time its last connection ended. */
    private final Map<String, Map<?, ?>> presence = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Long> lastOnline = new java.util.concurrent.ConcurrentHashMap<>();

    public ImServer(Store store)
    {
        this.store = store;
        handlers.put(0, this::login);
        handlers.put(1, this::publish);
        handlers.put(2, this::subscribe);
        handlers.put(3, (c, f) -> answer(c, f, 200, null));                 // unsubscribe
        handlers.put(4, this::block);
        handlers.put(5, this::block);
        handlers.put(18, this::blockList);
        handlers.put(19, (c, f) -> answer(c, f, 200, null));                // privacy
        handlers.put(50, this::buddyInfo);
        handlers.put(8, this::createGroup);
        handlers.put(9, this::updateGroup);
        handlers.put(10, this::groupInfo);
        handlers.put(65, this::groupInfo);
        handlers.put(100, this::message);
        handlers.put(102, this::report);
        handlers.put(62, this::report);
        handlers.put(103, this::history);
        handlers.put(104, this::delete);
        handlers.put(107, (c, f) -> flushPending(c));
        handlers.put(49, this::otherDevices);
        handlers.put(200, this::createGroupCall);
        handlers.put(203, this::joinGroupCall);
        handlers.put(204, this::leaveGroupCall);
        handlers.put(207, this::ringAddedMembers);
        handlers.put(48, this::deleteAccount);
        handlers.put(47, this::changeNumber);
    }

    public void start() throws IOException
    {
        ServerSocket server = new ServerSocket(Ports.IM, 50, InetAddress.getByName(Ports.HOST));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread reader = new Thread(() -> serve(socket), "im-connection");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-server");
        accept.setDaemon(true);
        accept.start();
    }

    // ---- RFC 6455 ----

    private void serve(Socket socket)
    {
        Connection connection = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(18).trim();
                }
            }
            OutputStream out = socket.getOutputStream();
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                socket.close();
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            connection = new Connection(socket);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int head = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                int opcode = head & 0x0f;
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 0x8) {                                        // close: answered, then closed
                    synchronized (connection.out) {
                        writeFrame(connection.out, 0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    }
                    break;
                } else if (opcode == 0x9) {
                    synchronized (connection.out) {
                        writeFrame(connection.out, 0xA, payload);
                    }
                } else if (opcode == 0x1 || opcode == 0x0) {
                    message.write(payload);
                    if ((head & 0x80) != 0) {
                        String text = message.toString(StandardCharsets.UTF_8);
                        message.reset();
                        receive(connection, text);
                    }
                }
            }
        } catch (Exception ended) {
            // the app went away
        }
        if (connection != null) {
            connection.close();
            if (connection.number != null) {
                lastOnline.put(connection.number, System.currentTimeMillis());
                notifySubscribers(connection.number);
            }
        } else {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("closed");
            }
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] data) throws IOException
    {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (data.length < 126) {
            frame.write(data.length);
        } else if (data.length < 65536) {
            frame.write(126);
            frame.write(data.length >> 8);
            frame.write(data.length);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) data.length >> (8 * i)));
            }
        }
        frame.write(data);
        out.write(frame.toByteArray());
        out.flush();
    }

    // ---- frames ----

    private void receive(Connection from, String text)
    {
        try {
            Object parsed = Json.parse(text);
            if (!(parsed instanceof Map)) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> frame = (Map<String, Object>) parsed;
            if (!frame.containsKey("type")) {
                return;                                                     // the app's answers to what it was sent
            }
            int type = Json.integer(frame.get("type"));
            if (type != 0 && from.number == null) {
                answer(from, frame, 401, "not signed in");
                return;
            }
            Handler handler = handlers.get(type);
            if (handler != null) {
                handler.handle(from, frame);
            } else {
                relay(from, frame);
            }
        } catch (Exception e) {
            System.out.println("IM: unreadable frame " + text + ": " + e);
        }
    }

    /** Sign-in: a nonce first, then the digest of nonce, number and the account's password. */
    private void login(Connection c, Map<String, Object> f) throws IOException
    {
        String number = Json.string(f.get("uid"));
        String nonce = Json.string(f.get("nonce"));
        Map<String, Object> answer = Json.object("rType", 0);
        if (c.nonce == null || !c.nonce.equals(nonce)) {
            c.nonce = Store.randomToken(16);
            c.send(Json.write(Json.put(answer, "sts", 401, "nonce", c.nonce)));
            return;
        }
        Store.Account account = store.account(number);
        if (account == null) {
            c.send(Json.write(Json.put(answer, "sts", 404, "desc", "no such account")));
        } else if (!md5(nonce + number + account.password).equals(Json.string(f.get("pass")))) {
            c.send(Json.write(Json.put(answer, "sts", 403, "desc", "wrong password")));
        } else {
            c.number = number;
            online.add(c);
            System.out.println("IM: " + number + " signed in");
            c.send(Json.write(Json.put(answer, "sts", 200, "desc", "signed in", "ts", System.currentTimeMillis())));
            flushPending(c);
            notifySubscribers(number);
        }
    }

    private void flushPending(Connection c)
    {
        List<String> pending;
        synchronized (store) {
            pending = store.imPending.remove(c.number);
        }
        if (pending != null) {
            for (String frame : pending) {
                c.send(frame);
            }
        }
    }

    /** A message to a user or a group (gid), or to a broadcast list's members (multicast 1). */
    private void message(Connection c, Map<String, Object> f)
    {
        String id = Json.string(f.get("msgId"));
        long gid = f.get("gid") == null ? -1 : Json.number(f.get("gid"));
        Object body = f.get("msg");
        boolean multicast = Json.integer(f.get("multicast")) == 1
                || (body instanceof Map && Json.integer(((Map<?, ?>) body).get("multicast")) == 1);
        Map<String, Object> out = relayed(c, f);
        if (!out.containsKey("ts")) {
            out.put("ts", System.currentTimeMillis());
        }
        List<String> receivers = new ArrayList<>();
        String to;
        if (gid > 0) {
            Store.Group group;
            synchronized (store) {
                group = store.groups.get(gid);
            }
            if (group == null || !group.members.contains(c.number)) {
                answer(c, f, 403, "not a member of the group", "msgId", id);
                return;
            }
            to = String.valueOf(gid);
            for (String member : group.members) {
                if (!member.equals(c.number)) {
                    receivers.add(member);
                }
            }
            if (multicast) {                                                // a broadcast list: one-to-one copies
                out.remove("gid");
                out.put("bcid", gid);
            }
        } else {
            to = Json.string(f.get("to"));
            if (store.account(to) == null) {
                answer(c, f, 404, "no such user", "msgId", id);
                return;
            }
            receivers.add(to);
        }
        synchronized (store) {
            Store.Message kept = store.message(id);
            if (kept == null) {
                kept = new Store.Message();
                kept.id = id;
                store.messages.add(kept);
            }
            kept.from = c.number;
            kept.to = to;
            kept.body = body == null ? "" : Json.write(body);
            kept.time = Json.number(out.get("ts"));
        }
        List<String> withheld = new ArrayList<>();
        synchronized (store) {                                              // who blocked the sender gets nothing
            receivers.removeIf(r -> store.account(r) != null && store.account(r).blocked.contains(c.number) && withheld.add(r));
        }
        for (String receiver : receivers) {
            if (multicast) {
                out.put("to", receiver);
            }
            deliver(receiver, out, true);
        }
        answer(c, f, 200, null, "msgId", id);
        for (String receiver : withheld) {  // reported delivered, not told of the block: the app sends again what is only taken
            c.send(Json.write(Json.object("type", 102, "msgId", id, "sub", "delivered", "gid", gid, "from", receiver, "to", c.number, "mdTime", System.currentTimeMillis())));
        }
    }

    /** A delivered or seen report (type 102, or 62 end-to-end), relayed to the message's sender. */
    private void report(Connection c, Map<String, Object> f)
    {
        String id = Json.string(f.get("msgId"));
        String subject = Json.string(f.get("sub"));
        Store.Message message = store.message(id);
        if (message == null) {
            answer(c, f, 404, "no such message", "msgId", id, "sub", subject);
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (store) {
            if ("seen".equals(subject)) {
                message.seen = true;
            }
            message.delivered = true;
        }
        Map<String, Object> out = relayed(c, f);
        out.put("to", message.from);
        out.put("seen".equals(subject) ? "msTime" : "mdTime", now);
        deliver(message.from, out, true);
        answer(c, f, 200, null, "msgId", id, "sub", subject);
    }

    private void history(Connection c, Map<String, Object> f)
    {
        String with = Json.string(f.get("to"));
        long gid = f.get("gid") == null ? -1 : Json.number(f.get("gid"));
        long from = f.get("ts") == null ? Long.MAX_VALUE : Json.number(f.get("ts"));
        long until = f.get("tts") == null ? -1 : Json.number(f.get("tts"));
        List<Object> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Message m : store.messages) {
                Store.Group group = store.groups.get(parseLong(m.to));
                boolean mine = group != null ? group.members.contains(c.number)
                        : c.number.equals(m.from) || c.number.equals(m.to);
                boolean asked = gid > 0 ? String.valueOf(gid).equals(m.to)
                        : "-1".equals(with) || with.isEmpty() || with.equals(m.from) || with.equals(m.to);
                boolean inTime = until < 0 ? m.time <= from : m.time >= Math.min(from, until) && m.time <= Math.max(from, until);
                if (mine && asked && inTime) {
                    found.add(Json.object("callID", m.id, "sender", m.from, "rcvr", m.to, "time", m.time,
                            "groupID", group == null ? null : group.id, "content", m.body,
                            "contentJson", m.body.isEmpty() ? null : Json.parse(m.body),
                            "status", m.seen ? 2 : m.delivered ? 1 : 0));
                }
            }
        }
        answer(c, f, 200, null, "uid", c.number, "to", with, "gid", gid, "ts", from, "tots", until,
                "msg", found, "Total", found.size());
    }

    /** A message or a chat deleted: the other side (a user or a group) is told; of a chat, only a delete for everyone (keepTrace 0). */
    private void delete(Connection c, Map<String, Object> f)
    {
        Map<?, ?> body = f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of();
        List<String> receivers = new ArrayList<>();
        for (Object member : Json.list(body.get("mem"))) {
            receivers.add(Json.string(member));
        }
        List<Object> groups = new ArrayList<>(Json.list(body.get("gids")));
        if (body.get("gid") != null) {
            groups.add(body.get("gid"));
        }
        if (body.get("to") != null) {
            receivers.add(Json.string(body.get("to")));
        }
        synchronized (store) {
            for (Object gid : groups) {
                Store.Group group = store.groups.get(Json.number(gid));
                if (group != null) {
                    receivers.addAll(group.members);
                }
            }
            if (body.get("message_cid") != null) {
                store.messages.remove(store.message(Json.string(body.get("message_cid"))));
            }
        }
        Map<String, Object> out = relayed(c, f);
        if ("deleteMessageThread".equals(f.get("sub"))) {
            if (Json.integer(body.get("keepTrace")) != 0) {
                receivers.clear(); // a plain Clear chat: the others keep their copy
            } else if (body.get("mem") != null) {
                // for everyone: the receiver's thread is the one with the sender
                out.put("body", Json.put(new LinkedHashMap<>((Map<String, Object>) body), "mem", List.of(c.number)));
            }
        }
        for (String receiver : new java.util.LinkedHashSet<>(receivers)) {
            if (!receiver.equals(c.number)) {
                deliver(receiver, out, true);
            }
        }
        answer(c, f, 200, null, "sub", f.get("sub"), "body", body);
    }

    private void block(Connection c, Map<String, Object> f)
    {
        Map<?, ?> body = f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of();
        List<Object> members = Json.list(body.get("mem"));
        Store.Account account = store.account(c.number);
        synchronized (store) {
            for (Object member : members) {
                if (Json.integer(f.get("type")) == 4) {
                    account.blocked.add(Json.string(member));
                } else {
                    account.blocked.remove(Json.string(member));
                }
            }
        }
        answer(c, f, 200, null, "body", Json.object("mem", members));
    }

    /**
     * Delete my account: the account, its billing record, frames kept for it and its subscriptions go, so that the
     * number is new again to the switch and this server; refused (404) when the store holds no account for it.
     */
    private void deleteAccount(Connection c, Map<String, Object> f)
    {
        synchronized (store) {
            if (store.accounts.remove(c.number) == null) {
                answer(c, f, 404, "no such account");
                return;
            }
            store.billing.remove(c.number);
            store.imPending.remove(c.number);
            store.imSubscribers.values().forEach(subscribers -> subscribers.remove(c.number));
        }
        System.out.println("IM: account " + c.number + " deleted");
        answer(c, f, 200, null);
    }

    /**
     * Change number, once the billing server took the code sent to the new number: the account (password, balance,
     * profile, billing record, block list) moves there, with its groups, subscriptions and kept frames, and each user
     * who asked about the old number (a contact) hears of it (type 47, old and new; kept for one offline); refused
     * (409) when the new number has an account.
     */
    private void changeNumber(Connection c, Map<String, Object> f)
    {
        String old = c.number;
        String number = Json.string(f.get("no"));
        List<String> contacts;
        synchronized (store) {
            if (number == null || number.isEmpty() || store.accounts.containsKey(number)) {
                answer(c, f, 409, "the number has an account", "no", number);
                return;
            }
            if (!store.accounts.containsKey(old)) {
                answer(c, f, 404, "no such account", "no", number);
                return;
            }
            Store.Account from = store.accounts.remove(old);
            Store.Account moved = store.createAccount(number, from.password);
            moved.balance = from.balance;
            moved.name = from.name;
            moved.email = from.email;
            moved.picture = from.picture;
            moved.blocked.addAll(from.blocked);
            Store.Billing billing = store.billing.remove(old);
            if (billing != null) {
                store.billing.put(number, billing);
            }
            List<String> pending = store.imPending.remove(old);
            if (pending != null) {
                store.imPending.put(number, pending);
            }
            for (Store.Group group : store.groups.values()) {
                if (group.members.remove(old)) {
                    group.members.add(number);
                }
                if (group.admins.remove(old)) {
                    group.admins.add(number);
                }
            }
            for (Set<String> subscribers : store.imSubscribers.values()) {
                if (subscribers.remove(old)) {
                    subscribers.add(number);
                }
            }
            Set<String> subscribers = store.imSubscribers.remove(old);
            contacts = subscribers == null ? List.of() : new ArrayList<>(subscribers);
            if (subscribers != null) {
                store.imSubscribers.put(number, subscribers);
            }
        }
        c.number = number;
        System.out.println("IM: account " + old + " moved to " + number + ", told " + contacts);
        answer(c, f, 200, null, "no", number);
        for (String contact : contacts) {
            deliver(contact, Json.object("type", 47, "old", old, "new", number), true);
        }
    }

    /** Subscribe: answered with the asked-for numbers that are accounts of the store (the app users). */
    private void subscribe(Connection c, Map<String, Object> f)
    {
        Map<?, ?> body = f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of();
        List<Object> users = new ArrayList<>();
        for (Object user : Json.list(body.get("user"))) {
            String number = user instanceof Map ? Json.string(((Map<?, ?>) user).get("no")) : null;
            if (store.account(number) != null && !number.equals(c.number)) {
                users.add(Json.object("from", number, "no", number));
            }
            if (number != null) {
                synchronized (store) {
                    store.imSubscribers.computeIfAbsent(number, n -> new LinkedHashSet<>()).add(c.number);
                }
            }
        }
        answer(c, f, 200, null, "cid", f.get("cid"), "body", Json.object("user", users));
    }

    /** Publish: the user's availability and note are kept and told to its subscribers. */
    private void publish(Connection c, Map<String, Object> f)
    {
        presence.put(c.number, f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of());
        answer(c, f, 200, null);
        notifySubscribers(c.number);
    }

    /** A user's presence changed: each user who subscribed to its number gets it (kept for one who is offline). */
    private void notifySubscribers(String number)
    {
        List<String> subscribers;
        synchronized (store) {
            subscribers = new ArrayList<>(store.imSubscribers.getOrDefault(number, Set.of()));
        }
        for (String subscriber : subscribers) {
            deliver(subscriber, Json.object("rType", 6, "sts", 200, "updatedData", List.of(buddy(number))), true);
        }
    }

    /** Buddy info: the asked-for number's presence when it has an account, else 404. */
    private void buddyInfo(Connection c, Map<String, Object> f)
    {
        String number = Json.string(f.get("no"));
        if (store.account(number) == null) {
            answer(c, f, 404, "no such account", "no", number);
        } else {
            answer(c, f, 200, null, "no", number, "body", buddy(number));
        }
    }

    private Map<String, Object> buddy(String number)
    {
        boolean signedIn = online.stream().anyMatch(connection -> number.equals(connection.number));
        Map<?, ?> published = presence.getOrDefault(number, Map.of());
        return Json.object("uid", number, "sts", signedIn ? 1 : 0, "avs", signedIn ? published.get("avs") : null,
                "nt", published.get("nt") == null ? "" : published.get("nt"),
                "lstregtime", signedIn ? Long.valueOf(System.currentTimeMillis()) : lastOnline.get(number));
    }

    private void blockList(Connection c, Map<String, Object> f)
    {
        Store.Account account = store.account(c.number);
        synchronized (store) {
            answer(c, f, 200, null, "body", Json.object("mem", new ArrayList<Object>(account.blocked)));
        }
    }

    private void createGroup(Connection c, Map<String, Object> f)
    {
        Map<?, ?> body = f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of();
        Store.Group group = store.createGroup();
        synchronized (store) {
            group.name = Json.string(body.get("gn"));
            group.type = Json.integer(body.get("gt"));
            group.e2e = Json.integer(body.get("e2e"));
            group.creator = c.number;
            group.created = System.currentTimeMillis();
            group.members.add(c.number);
            for (Object member : Json.list(body.get("mem"))) {
                group.members.add(Json.string(member));
            }
            group.admins.add(c.number);
            for (Object admin : Json.list(body.get("ad"))) {
                group.admins.add(Json.string(admin));
            }
        }
        System.out.println("IM: group " + group.id + " \"" + group.name + "\" of " + group.members);
        answer(c, f, 200, null, "gid", group.id, "RequestID", f.get("RequestID"), "ts", group.created,
                "body", info(group, List.of()));
        for (String member : group.members) {
            if (!member.equals(c.number)) {
                deliver(member, Json.object("type", 8, "gid", group.id, "to", member, "uid", c.number,
                        "gt", group.type, "ts", group.created, "svts", group.created, "body", info(group, List.of())), true);
            }
        }
    }

    /** A change of a group (sub): members or admins added or removed, a new name or image. */
    private void updateGroup(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        String subject = Json.string(f.get("sub"));
        Map<?, ?> body = f.get("body") instanceof Map ? (Map<?, ?>) f.get("body") : Map.of();
        Store.Group group;
        List<String> changed = new ArrayList<>();
        List<String> told = new ArrayList<>();
        synchronized (store) {
            group = store.groups.get(gid);
            if (group == null || !group.members.contains(c.number)) {
                answer(c, f, group == null ? 404 : 403, group == null ? "no such group" : "not a member of the group",
                        "gid", gid, "sub", subject);
                return;
            }
            told.addAll(group.members);
            for (Object o : Json.list(body.get(subject.endsWith("Admin") ? "ad" : "mem"))) {
                changed.add(Json.string(o));
            }
            switch (subject) {
                case "groupAddMember": group.members.addAll(changed); break;
                case "groupRemoveMember": group.members.removeAll(changed); group.admins.removeAll(changed); break;
                case "groupAddAdmin": group.admins.addAll(changed); break;
                case "groupRemoveAdmin": group.admins.removeAll(changed); break;
                case "groupNameChange": group.name = Json.string(body.get("gn")); break;
                case "groupImageChange": group.image = Json.string(body.get("gi")); break;
                default:
                    answer(c, f, 400, "unknown change", "gid", gid, "sub", subject);
                    return;
            }
            for (String member : group.members) {
                if (!told.contains(member)) {
                    told.add(member);
                }
            }
        }
        long now = System.currentTimeMillis();
        answer(c, f, 200, null, "gid", gid, "sub", subject, "uid", c.number, "ts", now, "body", info(group, changed));
        for (String member : told) {
            if (!member.equals(c.number)) {
                deliver(member, Json.object("type", 9, "gid", gid, "sub", subject, "uid", c.number, "from", c.number,
                        "ts", now, "svts", now, "e2e", group.e2e, "body", info(group, changed)), true);
            }
        }
    }

    private void groupInfo(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        Store.Group group;
        synchronized (store) {
            group = store.groups.get(gid);
        }
        if (group == null || !group.members.contains(c.number)) {
            answer(c, f, 404, "no such group", "gid", gid);
        } else {
            answer(c, f, 200, null, "gid", gid, "body", info(group, List.of()));
        }
    }

    /** A linked-device update (type 49): relayed to this user's other connections as it is. */
    private void otherDevices(Connection c, Map<String, Object> f)
    {
        String frame = Json.write(relayed(c, f));
        for (Connection other : online) {
            if (other != c && c.number.equals(other.number)) {
                other.send(frame);
            }
        }
    }

    /** A running group call: its id (its start time), when its first member joined the caller, and the members in it, with their video status. */
    private static final class GroupCall
    {
        final long id = System.currentTimeMillis();
        long joined;
        final Map<String, Integer> in = new LinkedHashMap<>();
        /** The caller's video status, with which added members ring, and the added members rung so far. */
        Object video;
        final Set<String> added = new HashSet<>();
    }

    private final Map<Long, GroupCall> groupCalls = new HashMap<>();

    /**
     * A group call's creation (type 200): the caller is in it, and the group's other members ring (type 201), with the
     * one-to-one call that it grows from (cid) as callID, so that the one already in that call joins from it.
     */
    private void createGroupCall(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        Store.Group group;
        GroupCall call = new GroupCall();
        synchronized (store) {
            group = store.groups.get(gid);
            if (group == null || !group.members.contains(c.number) || groupCalls.containsKey(gid)) {
                answer(c, f, group == null ? 404 : 409, "no group call", "gid", gid);
                return;
            }
            call.in.put(c.number, Json.integer(f.get("video")));
            call.video = f.get("video");
            groupCalls.put(gid, call);
        }
        System.out.println("IM: group call " + call.id + " of group " + gid + " from " + c.number + " rings " + group.members);
        answer(c, f, 200, null, "gid", gid, "gcid", call.id, "body", members(call));
        for (String member : group.members) {
            if (!member.equals(c.number)) {
                deliver(member, Json.object("type", 201, "gid", gid, "gcid", call.id, "from", c.number,
                        "video", f.get("video"), "e2e", group.e2e, "callID", f.get("cid")), false);
            }
        }
    }

    /**
     * Members added to a group while its call runs (type 207): each named member of the group who is not in the call
     * rings as at the call's creation (type 201), once; the sender is answered.
     */
    private void ringAddedMembers(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        GroupCall call;
        Store.Group group;
        List<String> ring = new ArrayList<>();
        synchronized (store) {
            call = groupCalls.get(gid);
            group = store.groups.get(gid);
            if (call == null || !group.members.contains(c.number)) {
                answer(c, f, 404, "no group call", "gid", gid);
                return;
            }
            for (Object member : Json.list(f.get("body"))) {
                String number = Json.string(((Map<?, ?>) member).get("no"));
                if (group.members.contains(number) && !call.in.containsKey(number) && call.added.add(number)) {
                    ring.add(number);
                }
            }
        }
        System.out.println("IM: group call " + call.id + " of group " + gid + " rings added members " + ring);
        answer(c, f, 200, null, "gid", gid, "gcid", call.id);
        for (String member : ring) {
            deliver(member, Json.object("type", 201, "gid", gid, "gcid", call.id, "from", c.number,
                    "video", call.video, "e2e", group.e2e), false);
        }
    }

    /** A member joins a running group call (type 203): answered with the members in it, who are told (type 206). */
    private void joinGroupCall(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        GroupCall call;
        synchronized (store) {
            call = groupCalls.get(gid);
            Store.Group group = store.groups.get(gid);
            if (call == null || !group.members.contains(c.number)) {
                answer(c, f, 404, "no group call", "gid", gid);
                return;
            }
            call.in.put(c.number, Json.integer(f.get("video")));
            if (call.joined == 0) {
                call.joined = System.currentTimeMillis();
            }
        }
        System.out.println("IM: " + c.number + " joins group call " + call.id + ", in it " + call.in.keySet());
        answer(c, f, 200, null, "gid", gid, "gcid", call.id, "dur", (System.currentTimeMillis() - call.joined) / 1000,
                "body", members(call));
        tellGroupCall(call, gid, c.number, 0);
    }

    /** A member leaves a group call (type 204): the others in it are told (type 206, nt 1); the last one out ends it for the group (type 205). */
    private void leaveGroupCall(Connection c, Map<String, Object> f)
    {
        long gid = Json.number(f.get("gid"));
        GroupCall call;
        Store.Group group;
        synchronized (store) {
            call = groupCalls.get(gid);
            group = store.groups.get(gid);
            if (call == null || call.in.remove(c.number) == null) {
                return;
            }
            if (call.in.isEmpty()) {
                groupCalls.remove(gid);
            }
        }
        System.out.println("IM: " + c.number + " leaves group call " + call.id + ", in it " + call.in.keySet());
        tellGroupCall(call, gid, c.number, 1);
        if (call.in.isEmpty()) {
            System.out.println("IM: group call " + call.id + " ends");
            for (String member : group.members) {
                deliver(member, Json.object("type", 205, "gid", gid, "gcid", call.id,
                        "body", Json.object("dur", call.joined == 0 ? 0 : (System.currentTimeMillis() - call.joined) / 1000)), false);
            }
        }
    }

    private void tellGroupCall(GroupCall call, long gid, String from, int notification)
    {
        for (String member : call.in.keySet()) {
            if (!member.equals(from)) {
                deliver(member, Json.object("type", 206, "gid", gid, "nt", notification, "from", from), false);
            }
        }
    }

    private static List<Object> members(GroupCall call)
    {
        List<Object> members = new ArrayList<>();
        call.in.forEach((number, video) -> members.add(Json.object("no", number, "sts", 1, "video", video)));
        return members;
    }

    /** Any other frame that names a receiver (a user or a group) goes to it as it is, with "from" set. */
    private void relay(Connection c, Map<String, Object> f)
    {
        int type = Json.integer(f.get("type"));
        Map<String, Object> out = relayed(c, f);
        if (type == 250) {
            // a call's WebRTC frame (SDP, ICE candidate) names its sender as uid, which the receiver reads
            out.put("uid", c.number);
            Object body = f.get("body");
            Object msg = body instanceof Map ? ((Map<?, ?>) body).get("wbRtcMsg") : null;
            System.out.println("IM: WebRTC " + (body instanceof Map ? ((Map<?, ?>) body).get("wbRtcMsgType") : body)
                    + (msg instanceof Map ? " " + ((Map<?, ?>) msg).get("type") : "") + " from " + c.number + " to "
                    + (f.containsKey("to") ? f.get("to") : "group " + f.get("gid")));
        }
        String to = Json.string(f.containsKey("to") ? f.get("to") : f.containsKey("rcvr") ? f.get("rcvr") : f.get("receiver"));
        long gid = f.get("gid") == null ? -1 : parseLong(Json.string(f.get("gid")));
        if (store.account(to) != null) {
            deliver(to, out, KEPT.contains(type));
            return;
        }
        Store.Group group;
        synchronized (store) {
            group = store.groups.get(gid);
        }
        if (group != null && group.members.contains(c.number)) {
            for (String member : group.members) {
                if (!member.equals(c.number)) {
                    deliver(member, out, KEPT.contains(type));
                }
            }
        } else {
            System.out.println("IM: frame of type " + type + " from " + c.number + " names no receiver");
        }
    }

    /** The frame as a receiver gets it: without the sender's device fields, with "from" the signed-in sender. */
    private static Map<String, Object> relayed(Connection c, Map<String, Object> f)
    {
        Map<String, Object> out = new LinkedHashMap<>(f);
        out.remove("uid");
        out.remove("imei");
        out.put("from", c.number);
        return out;
    }

    private void deliver(String number, Map<String, Object> frame, boolean keep)
    {
        String text = Json.write(frame);
        boolean sent = false;
        for (Connection connection : online) {
            if (number.equals(connection.number)) {
                connection.send(text);
                sent = true;
            }
        }
        if (!sent && keep) {
            synchronized (store) {
                store.imPending.computeIfAbsent(number, n -> new ArrayList<>()).add(text);
            }
        }
    }

    /** The answer to a frame: rType is its type, sts the status, then the pairs given. */
    private static void answer(Connection c, Map<String, Object> f, int status, String description, Object... pairs)
    {
        Map<String, Object> answer = Json.object("rType", Json.integer(f.get("type")), "sts", status);
        if (description != null) {
            answer.put("desc", description);
        }
        Json.put(answer, pairs);
        c.send(Json.write(answer));
    }

    private static Map<String, Object> info(Store.Group group, List<String> changed)
    {
        return Json.object("gn", group.name, "gt", group.type, "mem", new ArrayList<Object>(group.members),
                "ad", new ArrayList<Object>(group.admins), "gi", group.image, "ctor", group.creator,
                "ctime", group.created, "e2e", group.e2e, "clist", new ArrayList<Object>(changed));
    }

    private static long parseLong(String text)
    {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String md5(String text)
    {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The little JSON that the frames need: objects, arrays, strings, numbers, true, false and null. */
    static final class Json
    {
        private final String text;
        private int at;

        private Json(String text)
        {
            this.text = text;
        }

        static Object parse(String text)
        {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("text after the value at " + json.at);
            }
            return value;
        }

        static Map<String, Object> object(Object... pairs)
        {
            return put(new LinkedHashMap<>(), pairs);
        }

        static Map<String, Object> put(Map<String, Object> map, Object... pairs)
        {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                map.put((String) pairs[i], pairs[i + 1]);
            }
            return map;
        }

        static String string(Object value)
        {
            return value == null ? "" : value instanceof Double && (Double) value == Math.rint((Double) value)
                    ? String.valueOf(((Double) value).longValue()) : value.toString();
        }

        static long number(Object value)
        {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return value == null ? 0 : parseLong(value.toString());
        }

        static int integer(Object value)
        {
            return (int) number(value);
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object value)
        {
            return value instanceof List ? (List<Object>) value : List.of();
        }

        static String write(Object value)
        {
            StringBuilder out = new StringBuilder();
            write(out, value);
            return out.toString();
        }

        private static void write(StringBuilder out, Object value)
        {
            if (value == null || value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(out, entry.getKey().toString());
                    out.append(':');
                    write(out, entry.getValue());
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(out, item);
                    comma = ",";
                }
                out.append(']');
            } else {
                out.append('"');
                for (char ch : value.toString().toCharArray()) {
                    if (ch == '"' || ch == '\\') {
                        out.append('\\').append(ch);
                    } else if (ch < 0x20) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
                }
                out.append('"');
            }
        }

        private void space()
        {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private Object value()
        {
            space();
            char ch = text.charAt(at);
            if (ch == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return map;
                }
                while (true) {
                    space();
                    String key = (String) value();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                    if (text.charAt(at++) == '}') {
                        return map;
                    }
                }
            } else if (ch == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    space();
                    if (text.charAt(at++) == ']') {
                        return list;
                    }
                }
            } else if (ch == '"') {
                StringBuilder out = new StringBuilder();
                at++;
                for (char c = text.charAt(at++); c != '"'; c = text.charAt(at++)) {
                    if (c == '\\') {
                        char e = text.charAt(at++);
                        switch (e) {
                            case 'n': out.append('\n'); break;
                            case 't': out.append('\t'); break;
                            case 'r': out.append('\r'); break;
                            case 'b': out.append('\b'); break;
                            case 'f': out.append('\f'); break;
                            case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                            default: out.append(e);
                        }
                    } else {
                        out.append(c);
                    }
                }
                return out.toString();
            } else if (text.startsWith("true", at)) {
                at += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", at)) {
                at += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", at)) {
                at += 4;
                return null;
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("unexpected " + ch + " at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private void expect(char ch)
        {
            if (text.charAt(at++) != ch) {
                throw new IllegalArgumentException("expected " + ch + " at " + (at - 1));
            }
        }
    }
}
