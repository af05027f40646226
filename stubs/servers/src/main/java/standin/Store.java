// Stand-in servers: the one in-memory store that every stand-in shares (accounts, calls, messages).
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store
{
    public static final class Account
    {
        public final String number;
        public String password;
        public double balance;
        public String name = "";
        public String email = "";
        /** The picture's file under the program's folder, or null. */
        public String picture;
        public final Set<String> blocked = new LinkedHashSet<>();

        Account(String number, String password)
        {
            this.number = number;
            this.password = password;
        }
    }

    public static final class Call
    {
        public String callId;
        public String from;
        public String to;
        public boolean video;
        public long started;
        public long answered;
        public long ended;
        /** ringing, answered, refused, cancelled or ended */
        public String state = "ringing";
    }

    public static final class Message
    {
        public String id;
        public String from;
        /** A number, or a group's id. */
        public String to;
        public String body;
        public long time;
        public boolean delivered;
        public boolean seen;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Call> calls = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** The one-time codes sent, by number. */
    private final Map<String, String> codes = new LinkedHashMap<>();

    // --- signalling ---

    /** One mobile top-up that the top-up stand-in took (or refused), for the top-up log. */
    public static final class TopUp
    {
        public int id;
        public String account;
        public String mobile;
        public String operator;
        public String amount;
        public double cost;
        public long time;
        /** 1 done, 2 refused */
        public int status;
        public String message;
    }

    public final List<TopUp> topUps = new ArrayList<>();

    // --- billing ---

    /** What the billing stand-in keeps of an account beyond number, password, balance and profile. */
    public static final class Billing
    {
        /** Profile fields, device info and settings (voicemail, forwarding, caller ID, roaming), by the app's keys. */
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Recharges and transfers: amount, time, description, gateway type. */
        public final List<Map<String, Object>> history = new ArrayList<>();
        /** Packages bought: packageID and activation time. */
        public final List<Map<String, Object>> packages = new ArrayList<>();
        /** DID numbers held: number, its row of the DID table, expiry, forwarded number. */
        public final Map<String, Map<String, Object>> dids = new LinkedHashMap<>();
        /** Voicemail ids deleted or read (the voicemails are the missed calls while voicemail was on). */
        public final Map<String, String> voicemailState = new LinkedHashMap<>();
    }

    public final Map<String, Billing> billing = new LinkedHashMap<>();
    /** Vouchers already used (each voucher of the billing stand-in's table recharges once). */
    public final Set<String> usedVouchers = new LinkedHashSet<>();

    public synchronized Billing billing(String number)
    {
        return billing.computeIfAbsent(number, n -> new Billing());
    }

    // --- drive ---

    /** A file or folder on the Drive stand-in: its metadata, content and space (drive or appDataFolder). */
    public static final class DriveFile
    {
        public String id;
        public String name = "";
        public String mimeType = "application/octet-stream";
        public List<String> parents = new ArrayList<>();
        public String space = "drive";
        public long modified;
        public byte[] content = new byte[0];
    }

    /** Drive files by Google account (e-mail), each account's by id. */
    public final Map<String, Map<String, DriveFile>> drive = new LinkedHashMap<>();

    // --- im ---

    /** An IM group (or broadcast list) as the app creates it over the IM websocket. */
    public static final class Group
    {
        public final long id;
        public String name = "";
        public String image = "";
        public String creator;
        public int type;
        public int e2e;
        public long created;
        public final Set<String> members = new LinkedHashSet<>();
        public final Set<String> admins = new LinkedHashSet<>();

        Group(long id)
        {
            this.id = id;
        }
    }

    /** IM groups by id. */
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** IM frames kept for a user who is not connected, by number, sent in order when the user signs in. */
    public final Map<String, List<String>> imPending = new LinkedHashMap<>();
    /** IM presence subscriptions: for each number asked about, the users who subscribed to it. */
    public final Map<String, Set<String>> imSubscribers = new LinkedHashMap<>();
    private long nextGroupId = 1001;

    public synchronized Group createGroup()
    {
        Group group = new Group(nextGroupId++);
        groups.put(group.id, group);
        return group;
    }

    /** The IM message of that id, or null. */
    public synchronized Message message(String id)
    {
        for (Message message : messages) {
            if (message.id != null && message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    public synchronized Account account(String number)
    {
        return number == null ? null : accounts.get(number);
    }

    /** Makes the account, or gives the one that stands. */
    public synchronized Account createAccount(String number, String password)
    {
        return accounts.computeIfAbsent(number, n -> new Account(n, password));
    }

    /** A new one-time code for the number, printed as the SMS that would carry it. */
    public synchronized String sendCode(String number, String purpose)
    {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(number + "/" + purpose, code);
        System.out.println("SMS to " + number + ": your " + purpose + " code is " + code);
        return code;
    }

    /** Whether the code is the last one sent to the number for the purpose; a code is used once. */
    public synchronized boolean checkCode(String number, String purpose, String code)
    {
        String key = number + "/" + purpose;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    public static String randomToken(int length)
    {
        String letters = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return token.toString();
    }
}
