// Stand-in servers: the billing web server (HTTP on Ports.BILLING), the operator's account back end that the app
// reaches at the Billing-URL that provisioning hands out. It does the work on the shared Store: log in, password,
// profile and pictures, NID details, app users among the contacts, call history from the calls that the signalling
// stand-in recorded, IM and SMS history from the carried messages, files kept under the program's folder
// (target/files), vouchers, balance transfer and bill payment with a one-time code, recharge history, rates,
// packages, DID numbers and their documents, voicemail (the unanswered calls while it is on), call forwarding,
// call-back, caller ID and referral. Payment providers are plain stand-ins that answer that nothing was paid
// (PaymentStandIns). Answers take the forms that the app's readers expect: a request without a nonce is answered
// with one, the password is checked as md5(nonce + user + password), and the requests that the app sends with
// encryption on are answered in Base64.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public final class BillingServer
{
    /** Voucher numbers and what each recharges; each is used once. */
    static final Map<String, Double> VOUCHERS = Map.of("1111222233", 10.0, "4444555566", 25.0, "7777888899", 5.0);
    /** Rates a minute (and an SMS): country, dialling code, mobile, fixed, SMS. */
    static final Object[][] RATES = {
            {"Afghanistan", "93", 0.12, 0.10, 0.05},
            {"Bangladesh", "880", 0.02, 0.015, 0.01},
            {"India", "91", 0.03, 0.02, 0.01},
            {"United Kingdom", "44", 0.05, 0.02, 0.04},
            {"United States", "1", 0.01, 0.01, 0.02}};
    /** Packages on offer: id, name, group, price, minutes, validity in days. */
    static final Object[][] PACKAGES = {
            {1, "Asia 100", "Asia", 5.0, 100, 30},
            {2, "Asia 300", "Asia", 12.0, 300, 30},
            {3, "World 60", "World", 8.0, 60, 7}};
    /** DID numbers for sale: number, country, ISO code, monthly price. */
    static final Object[][] DIDS = {
            {"12025550141", "United States", "US", 2.0},
            {"12025550142", "United States", "US", 2.0},
            {"442071830551", "United Kingdom", "GB", 3.0},
            {"12025550143", "United States", "US", 2.0},
            {"8809638000101", "Bangladesh", "BD", 1.0}};
    /** Emergency numbers: name, number, category. */
    static final String[][] EMERGENCY = {{"National emergency", "999", "Emergency"}, {"Fire service", "199", "Fire"}};

    /** Domain invoices: payment token, client, e-mail, amount, VAT, service. */
    static final Object[][] DOMAIN_BILLS = {
            {"INV-1001", "Example Hosting", "billing@example.org", 12.0, 1.8, "Domain renewal"},
            {"INV-1002", "Example Hosting", "billing@example.org", 30.0, 4.5, "Web hosting"}};
    /** Telephone bills: phone number, bill number, month, year, amount, VAT (in hundredths, as the app reads them), name. */
    static final Object[][] PHONE_BILLS = {
            {"029550001", "B-7001", "11", "2026", 800, 100, "Line 029550001"},
            {"029550002", "B-7002", "11", "2026", 1500, 200, "Line 029550002"}};

    /**
     * A route: whether it needs the md5 password check, which requests are sent encrypted, its work, and the key of
     * the status 106 that its reader takes a nonce only beside (null: the nonce alone).
     */
    record Route(boolean auth, Predicate<Request> encrypted, Function<Request, Object> work, String nonceStatus)
    {
        Route(boolean auth, Predicate<Request> encrypted, Function<Request, Object> work)
        {
            this(auth, encrypted, work, null);
        }
    }

    /** An answer sent with an HTTP status of its own. */
    record HttpStatus(int code, Object answer)
    {
    }

    /** One request: its form (query, urlencoded, multipart or JSON fields), uploaded files, and its account. */
    static final class Request
    {
        final String path;
        String method = "POST";
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String range;
        Store.Account account;

        Request(String path)
        {
            this.path = path;
        }

        String get(String key)
        {
            String value = form.get(key);
            return value == null ? "" : value;
        }

        String user()
        {
            return !get("username").isEmpty() ? get("username") : get("user");
        }
    }

    /** A file to send back as it is. */
    record FileAnswer(File file)
    {
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Set<String> nonces = new LinkedHashSet<>();
    /** The files kept: under the program's folder (stubs/servers/target/files). */
    final File files = filesFolder();

    public BillingServer(Store store)
    {
        this.store = store;
        Predicate<Request> plain = r -> false, encrypted = r -> true;
        // account and profile
        routes.put("api/v2/updateDeviceInfo.jsp", new Route(true, plain, this::deviceInfo));
        routes.put("api/v2/pinDetails.jsp", new Route(true, plain, r -> ok("pin", r.account.number)));
        routes.put("profilePictureHandler.do", new Route(true, plain, this::profile));
        routes.put("api/v2/changeSignUpNumber.jsp", new Route(true, plain, this::changeNumber));
        routes.put("api/v2/passwordApi.jsp", new Route(false, plain, this::password));
        routes.put("api/passwordApi.jsp", new Route(false, plain, this::password));
        routes.put("api/v2/getNIDDetails.jsp", new Route(true, plain, this::nid));
        // contacts, history and files
        routes.put("api/v2/contactList.jsp", new Route(true, plain, this::contacts));
        routes.put("api/v2/pbxContact.jsp", new Route(true, plain, this::contacts));
        routes.put("api/v2/emergencyNumberListAPI.jsp", new Route(true, encrypted, this::emergency));
        routes.put("api/v2/clientCallHistory.jsp", new Route(true, plain, this::callHistory));
        routes.put("api/v2/smsHistoryAPI.jsp", new Route(true, plain, this::smsHistory));
        routes.put("api/v2/IMHistory.jsp", new Route(true, plain, this::imHistory));
        routes.put("UploadDownloadFile.do", new Route(true, plain, this::uploadDownload));
        routes.put("api/downloadAttachment.jsp", new Route(false, plain, this::attachment));
        // balance, vouchers, transfer, history
        routes.put("api/addFundAPI.jsp", new Route(true, r -> r.form.get("otp") == null, this::addFund));
        routes.put("api/v2/rechargeHistory.jsp", new Route(true, plain, this::rechargeHistory));
        // rates and packages
        routes.put("api/checkRate.jsp", new Route(false, plain, this::rateText));
        routes.put("api/v2/checkRate.jsp", new Route(false, plain, r -> {
            Object[] row = rates(r.get("dialedNumber").replaceAll("^\\+|^00", ""));
            return row == null ? ok("country", "not found", "rate", "-1") : ok("country", row[0], "rate", String.valueOf(row[2]));
        }));
        routes.put("api/checkRateJSON.jsp", new Route(false, plain, this::rateJson));
        routes.put("api/packageHandler.jsp", new Route(true, encrypted, this::packages));
        // DID numbers, voicemail, forwarding, caller ID, referral
        routes.put("api/v2/didAPI.jsp", new Route(true, plain, this::did));
        routes.put("api/v2/didapiv3.jsp", new Route(true, plain, this::did));
        // the voicemail screens post with encryption on; the call-back and settings dialog (RoamingPackAPI) GET plain text
        routes.put("api/v2/voiceMailHandler.jsp", new Route(true, r -> r.method.equals("POST"), this::voicemail));
        routes.put("api/v2/didFileUpload.jsp", new Route(true, plain, this::didDocument, "statusCode"));
        routes.put("api/v2/voiceMailFile.jsp", new Route(false, plain, r -> r.get("fileName").matches("vm-[A-Za-z0-9._-]+\\.wav")
                ? fileOrMissing(new File(files, r.get("fileName"))) : fail(3, "Not a voicemail")));
        routes.put("api/btclCallForwardingAPI.jsp", new Route(true, encrypted, this::btclForwarding));
        routes.put("api/gsmCallForwardingAPI.jsp", new Route(true, encrypted, this::gsmForwarding));
        routes.put("api/v2/callerIDAPI.jsp", new Route(true, r -> "get".equals(r.form.get("type")), this::callerId));
        routes.put("api/v2/btclBillPayment.jsp", new Route(true, plain, this::domainBill, "status"));
        routes.put("api/v2/btclTelephoneBill.jsp", new Route(true, plain, this::telephoneBill));
        routes.put("api/v2/referralAPI.jsp", new Route(true, plain, this::referral));
        PaymentStandIns.addRoutes(routes, store);
    }

    public void start() throws IOException
    {
        files.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress(Ports.HOST, Ports.BILLING), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "billing stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Request request = read(exchange);
        String key = request.path.replaceAll("^/+", "").replaceAll("/{2,}", "/");
        Route route = routes.get(key);
        Object answer;
        boolean nonceAnswer = false;
        if (route == null) {
            System.out.println("billing: no route " + request.path);
            answer = map("statusCode", 404, "message", "No such route: " + request.path);
        } else if ("".equals(request.form.get("nonce")) || route.auth && request.form.get("nonce") == null) {
            answer = route.nonceStatus == null ? map("nonce", nonce()) : map(route.nonceStatus, 106, "nonce", nonce());
            nonceAnswer = true;
        } else if (route.auth && !nonces.contains(request.get("nonce"))) {
            answer = map("status", 106, "nonce", nonce());
        } else if (route.auth && (request.account = authorised(request)) == null) {
            answer = map("statusCode", 101, "message", "Wrong user name or password");
        } else {
            try {
                answer = route.work.apply(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = map("statusCode", 500, "message", String.valueOf(e.getMessage()));
            }
        }
        if (answer instanceof FileAnswer file) {
            sendFile(exchange, request, file.file);
            return;
        }
        int code = 200;
        if (answer instanceof HttpStatus status) {
            code = status.code;
            answer = status.answer;
        }
        String text = answer instanceof String ? (String) answer : json(answer);
        if (!nonceAnswer && route != null && route.encrypted.test(request)) {
            text = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String && text.startsWith("<")
                ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String nonce()
    {
        String nonce = Store.randomToken(16);
        nonces.add(nonce);
        return nonce;
    }

    /** The account whose password the request proves as md5(nonce + user + password), or null. */
    private Store.Account authorised(Request request)
    {
        Store.Account account = store.account(request.user());
        if (account == null) {
            return null;
        }
        String expected = md5(request.get("nonce") + account.number + account.password);
        return expected.equals(request.get("pass")) || expected.equals(request.get("password")) ? account : null;
    }

    // --- account and profile ---

    private Object deviceInfo(Request r)
    {
        for (String key : List.of("deviceModel", "deviceVendor", "imei", "osType", "dialerVersion")) {
            store.billing(r.account.number).fields.put(key, r.get(key));
        }
        return ok("message", "Logged in");
    }

    private Object profile(Request r)
    {
        Store.Account a = r.account;
        Map<String, String> fields = store.billing(a.number).fields;
        switch (r.get("requestType")) {
            case "getProfileInfo": {
                Map<String, Object> answer = ok("fullName", a.name, "emailAddress", a.email);
                for (String key : List.of("mobileNumber", "nationality", "state", "address", "gender",
                        "nationalOrPassportID", "dateOfBirth", "profilePicHash", "nidPicHash", "callerID")) {
                    if (fields.containsKey(key)) {
                        answer.put(key, key.equals("dateOfBirth") ? (Object) parseLong(fields.get(key), 0) : fields.get(key));
                    }
                }
                return answer;
            }
            case "updateProfileInfo":
                r.form.forEach((key, value) -> {
                    if (!"BRAND_NULL".equals(value) && !"null".equals(value) && !isCredential(key)) {
                        fields.put(key, value);
                    }
                });
                synchronized (store) {
                    a.name = fields.getOrDefault("fullName", a.name);
                    a.email = fields.getOrDefault("emailAddress", a.email);
                }
                return ok("message", "Profile updated");
            case "uploadImage": {
                byte[] bytes = r.files.get("file");
                if (bytes == null) {
                    return fail(2, "No file");
                }
                File file = save(a.number + "-" + r.get("imageType"), bytes);
                String hash = md5(bytes);
                fields.put(r.get("imageType").equals("profile") ? "profilePicHash" : r.get("imageType") + "PicHash", hash);
                if (r.get("imageType").equals("profile")) {
                    a.picture = file.getName();
                }
                // the NID's front, back and selfie make a manual verification, which this stand-in, having no
                // operator to review it, keeps as verified at once (the switch's next sign-up answer says so)
                if (fields.keySet().containsAll(List.of("nidFrontPicHash", "nidBackPicHash", "selfiePicHash"))) {
                    fields.put("nidVerified", "1");
                }
                return ok("hash", hash);
            }
            case "downloadImage": {
                String number = r.get("number").isEmpty() ? a.number : r.get("number");
                return fileOrMissing(new File(files, number + "-" + r.get("imageType")));
            }
            default:
                return fail(3, "Unknown requestType " + r.get("requestType"));
        }
    }

    private Object changeNumber(Request r)
    {
        String number = r.get("newNumber");
        if (!r.get("otp").isEmpty() && !store.checkCode(number, "number change", r.get("otp"))) {
            return fail(3, "Wrong code");
        }
        if (r.get("otp").isEmpty()) {
            if (store.account(number) != null) {
                return fail(4, "The number already exists");
            }
            store.sendCode(number, "number change");
            return fail(199, "Code sent to " + number);
        }
        // the app then tells the IM server (type 47), which moves the account
        return ok("message", "Code accepted");
    }

    /** Change: the current password as md5 with the nonce, the new one XORed with the nonce's bytes, in Base64. */
    private Object password(Request r)
    {
        Store.Account a = store.account(r.user());
        if (a == null) {
            return fail(1, "No such user");
        }
        String nonce = r.get("nonce");
        if (!nonces.contains(nonce)) {
            return map("nonce", nonce());
        }
        if (!md5(nonce + a.number + a.password).equals(r.get("currentPassword"))) {
            return fail(2, "Wrong current password");
        }
        byte[] bytes = Base64.getDecoder().decode(r.get("newPassword").trim());
        byte[] key = nonce.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        synchronized (store) {
            a.password = new String(bytes, StandardCharsets.UTF_8);
        }
        return ok("message", "Password changed");
    }

    /** NID details: a number of 10, 13 or 17 digits with a date of birth is kept on the profile as verified. */
    private Object nid(Request r)
    {
        String number = r.get("nidNumber").replaceAll("\\s", "");
        if (!number.matches("\\d{10}|\\d{13}|\\d{17}") || r.get("dateOfBirth").isEmpty()) {
            return map("statusCode", 2, "nidInfo", "Invalid NID number or date of birth");
        }
        Map<String, String> fields = store.billing(r.account.number).fields;
        fields.put("nationalOrPassportID", number);
        fields.put("nidDateOfBirth", r.get("dateOfBirth"));
        fields.put("nidVerified", "1");
        return ok("nidInfo", "NID verified", "nidNumber", number, "dateOfBirth", r.get("dateOfBirth"), "name", r.account.name);
    }

    // --- contacts, history, files ---

    /** The app's users other than the asker, those whose number or name holds the filter. */
    private Object contacts(Request r)
    {
        String filter = r.get("filter");
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Account a : store.accounts.values()) {
                if (a == r.account || !(a.number.contains(filter) || a.name.toLowerCase().contains(filter.toLowerCase()))) {
                    continue;
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", a.name.isEmpty() ? a.number : a.name);
                c.put("actualPin", a.number);
                c.put("phone_number", a.number);
                c.put("isSignedUp", 1);
                c.put("isDeleted", "0");
                c.put("Email", a.email);
                c.put("profilePictureHash", store.billing(a.number).fields.getOrDefault("profilePicHash", ""));
                list.add(c);
            }
        }
        return ok("contactList", list, "currentPage", 1, "pageSize", list.size(), "total", list.size(),
                "syncTime", System.currentTimeMillis());
    }

    private Object emergency(Request r)
    {
        List<Object> list = new ArrayList<>();
        for (String[] e : EMERGENCY) {
            list.add(map("ecName", e[0], "ecPinNo", e[1], "ecDisplayNumber", e[1], "ecCategory", e[2],
                    "ecPriority", list.size() + 1, "ecActivationTime", 0));
        }
        return ok("contactList", list, "total", list.size());
    }

    /** The calls that the signalling stand-in recorded: OUTGOING from the user, INCOMING to it, FAILED unanswered. */
    private Object callHistory(Request r)
    {
        String user = r.account.number;
        boolean outgoing = r.get("callType").equals("OUTGOING"), failed = r.get("callStatus").equals("FAILED");
        long from = parseLong(r.get("fromTimeStamp"), 0), to = parseLong(r.get("toTimeStamp"), Long.MAX_VALUE);
        List<Object> cdrs = new ArrayList<>();
        synchronized (store) {
            for (Store.Call call : store.calls) {
                if (!user.equals(outgoing ? call.from : call.to) || failed && call.answered != 0
                        || call.started < from || call.started > to) {
                    continue;
                }
                Map<String, Object> cdr = new LinkedHashMap<>();
                long seconds = call.answered == 0 ? 0 : (Math.max(call.ended, call.answered) - call.answered) / 1000;
                cdr.put("duration", String.valueOf(seconds));
                cdr.put("call_cost", "0");
                cdr.put("connectTimestamp", String.valueOf(call.started));
                cdr.put("si", "");
                cdr.put("callerID", call.from);
                cdr.put("region", "");
                cdr.put("dialed_no", call.to);
                cdr.put("cdrID", String.valueOf(store.calls.indexOf(call) + 1));
                cdr.put("callType", call.video ? "2" : "1");
                cdr.put("callID", call.callId);
                cdrs.add(cdr);
            }
        }
        return ok("cdrs", cdrs);
    }

    /** Chat history with one user (toUser) or group (groupID) before toTime, from the messages that the stand-ins carried. */
    private Object imHistory(Request r)
    {
        String user = r.account.number, group = r.get("groupID"), other = r.get("toUser");
        long before = parseLong(r.get("toTime"), Long.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Message m : store.messages) {
                boolean wanted = !group.isEmpty() && !group.equals("-1") ? group.equals(m.to)
                        : user.equals(m.from) && other.equals(m.to) || other.equals(m.from) && user.equals(m.to);
                if (wanted && m.time < before) {
                    list.add(map("callID", m.id, "sender", m.from, "rcvr", m.to, "content", m.body, "time", m.time,
                            "deliveryTime", m.delivered ? m.time : 0, "readTime", m.seen ? m.time : 0, "status", m.seen ? 2 : m.delivered ? 1 : 0,
                            "groupID", group.isEmpty() ? -1 : parseLong(group, -1)));
                }
            }
        }
        return ok("Total", list.size(), "msg", list, "futureTotal", 0, "futureMsg", List.of(), "to", other,
                "gid", group.isEmpty() ? -1 : parseLong(group, -1));
    }

    /** SMS: the messages that left the app's users (to a number with no account): sent (service_type 1) or received. */
    private Object smsHistory(Request r)
    {
        String user = r.account.number;
        boolean sent = r.get("service_type").equals("1");
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Store.Message m : store.messages) {
                String other = sent ? m.to : m.from;
                if (user.equals(sent ? m.from : m.to) && !store.accounts.containsKey(other) && other.matches("\\+?\\d+")) {
                    list.add(map("sender", m.from, "receiver", m.to, "smsContent", m.body, "requestTime", m.time,
                            "referenceID", store.messages.indexOf(m) + 1));
                }
            }
        }
        return ok("data", list);
    }

    private Object uploadDownload(Request r)
    {
        switch (r.get("requestType")) {
            case "upload": {
                byte[] bytes = r.files.get("file");
                if (bytes == null) {
                    return fail(2, "No file");
                }
                return ok("filename", save(r.account.number + "-" + Store.randomToken(8) + "-" + r.form.get("file.name"),
                        bytes).getName());
            }
            case "forward": {
                File source = new File(files, new File(r.get("fileName")).getName());
                if (!source.isFile()) {
                    return map("status", 404, "message", "No such file");
                }
                try {
                    return ok("filename", save(r.account.number + "-" + Store.randomToken(8) + "-" + source.getName(),
                            Files.readAllBytes(source.toPath())).getName());
                } catch (IOException e) {
                    return fail(500, e.getMessage());
                }
            }
            case "download":
                return fileOrMissing(new File(files, new File(r.get("fileName")).getName()));
            default:
                return fail(3, "Unknown requestType " + r.get("requestType"));
        }
    }

    /** A broadcast attachment, named by fileName (or filename), for the user and password of the request. */
    private Object attachment(Request r)
    {
        Store.Account a = store.account(r.user());
        if (a == null || !(a.password.equals(r.get("password")) || a.password.equals(r.get("pass")))) {
            return map("status", 101, "message", "Wrong user name or password");
        }
        String name = !r.get("fileName").isEmpty() ? r.get("fileName") : r.get("filename");
        return fileOrMissing(new File(files, new File(name).getName()));
    }

    // --- balance ---

    private Object addFund(Request r)
    {
        Store.Account a = r.account;
        if (r.get("type").equals("recharge")) {
            String voucher = r.get("cardNo").trim();
            synchronized (store) {
                Double value = VOUCHERS.get(voucher);
                if (value == null) {
                    return map("statusCode", 2, "reason", "Unknown voucher");
                }
                if (!store.usedVouchers.add(voucher)) {
                    return map("statusCode", 3, "reason", "Voucher already used");
                }
                a.balance += value;
                history(a.number, value, "Voucher", "Voucher " + voucher);
                return ok("message", "Recharged " + money(value), "balance", money(a.balance));
            }
        }
        if (r.get("type").equals("balanceTransfer")) {
            String receiver = r.get("pinNoToRecharge").replaceAll("[^0-9]", "");
            Object[] country = rates(a.number);
            if (country != null && receiver.matches("0[1-9][0-9]{5,}")) {
                // a number in local form (its trunk 0, sent as typed) is in the sender's country, by the sender's dialling code
                receiver = country[1] + receiver.substring(1);
            }
            double amount = parseDouble(r.get("transferAmount"));
            synchronized (store) {
                Store.Account to = store.account(receiver);
                if (to == null || to == a) {
                    return fail(4, "No account " + receiver);
                }
                if (!(amount > 0) || amount > a.balance) {
                    return fail(5, "Insufficient balance");
                }
                if (r.form.get("otp") == null) {
                    store.sendCode(a.number, "balance transfer");
                    return fail(199, "OTP sent");
                }
                if (!store.checkCode(a.number, "balance transfer", r.get("otp"))) {
                    return fail(6, "Wrong code");
                }
                a.balance -= amount;
                to.balance += amount;
                history(a.number, -amount, "Share-Credit", "Balance transfer to " + to.number);
                history(to.number, amount, "Share-Credit", "Balance transfer from " + a.number);
                return ok("message", "Transferred " + money(amount), "balance", money(a.balance));
            }
        }
        return fail(3, "Unknown type " + r.get("type"));
    }

    /** A row of the recharge history; its gateway type is what made it, by the names that the report's filter takes. */
    private void history(String number, double amount, String gatewayType, String description)
    {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("amount", amount);
        entry.put("time", System.currentTimeMillis());
        entry.put("description", description);
        entry.put("gatewayType", gatewayType);
        entry.put("transactionID", Store.randomToken(10));
        store.billing(number).history.add(entry);
    }

    private Object rechargeHistory(Request r)
    {
        long from = parseLong(r.get("fromTime"), 0);
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> entry : store.billing(r.account.number).history) {
                double amount = (Double) entry.get("amount");
                boolean wanted = switch (r.get("requestType")) {
                    case "RECHARGE", "CREDIT" -> amount > 0;
                    case "TRANSFER", "DEBIT" -> amount < 0;
                    default -> true;
                };
                if (wanted && (Long) entry.get("time") >= from) {
                    list.add(entry);
                }
            }
        }
        return map("status", 0, "historyList", list);
    }

    // --- rates and packages ---

    /** The rates row of a country name, or of the longest dialling code that starts the number. */
    static Object[] rates(String countryOrNumber)
    {
        Object[] best = null;
        for (Object[] row : RATES) {
            if (row[0].equals(countryOrNumber)) {
                return row;
            }
            if (countryOrNumber.startsWith((String) row[1]) && (best == null || ((String) row[1]).length() > ((String) best[1]).length())) {
                best = row;
            }
        }
        return best;
    }

    private Object rateText(Request r)
    {
        String number = r.get("dialedNumber").replaceAll("^\\+|^00", "");
        boolean sms = number.startsWith("SMS");
        Object[] row = rates(sms ? number.substring(3) : number);
        if (row == null) {
            return "Not Found";
        }
        return (sms ? row[4] : row[2]) + " USD<br/>" + (sms ? "per SMS" : "per minute") + "<br/>" + row[0];
    }

    private Object rateJson(Request r)
    {
        Object[] row = rates(r.get("country"));
        if (row == null) {
            return "[]";
        }
        return json(List.of(map("name", "Mobile", "rate", row[2]), map("name", "Fixed", "rate", row[3]),
                map("name", "SMS", "rate", row[4])));
    }

    private static Map<String, Object> packageItem(Object[] p)
    {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("packageID", p[0]);
        item.put("packageName", p[1]);
        item.put("groupName", p[2]);
        item.put("groupID", -1); // no group pictures here: -1 keeps the app's own image
        item.put("packageValue", money((Double) p[3]));
        item.put("totalPackageValue", money((Double) p[3]));
        item.put("packageMins", p[4]);
        item.put("validity", p[5]);
        item.put("validityPeriod", p[5]); // days, which a package on sale shows (validity goes with its activation times)
        item.put("packageType", 1); // a package for a time (4 would be lifetime)
        item.put("thumbnail", ""); // no package pictures here: the app's own image
        item.put("currencySymbol", "$");
        return item;
    }

    private Object packages(Request r)
    {
        Store.Account a = r.account;
        Store.Billing billing = store.billing(a.number);
        switch (r.get("type")) {
            case "getAvailablePackages": {
                List<Object> list = new ArrayList<>();
                for (Object[] p : PACKAGES) {
                    list.add(packageItem(p));
                }
                return map("status", 0, "response", list);
            }
            case "getSubscribedPackages": {
                List<Object> list = new ArrayList<>();
                synchronized (store) {
                    for (Map<String, Object> bought : billing.packages) {
                        for (Object[] p : PACKAGES) {
                            if (p[0].equals(bought.get("packageID"))) {
                                Map<String, Object> item = packageItem(p);
                                item.putAll(bought);
                                list.add(item);
                            }
                        }
                    }
                }
                return map("status", 0, "response", list);
            }
            case "subscribePackage":
                synchronized (store) {
                    for (Object[] p : PACKAGES) {
                        if (String.valueOf(p[0]).equals(r.get("packageID"))) {
                            double price = (Double) p[3];
                            if (price > a.balance) {
                                return map("status", 5, "message", "Insufficient balance");
                            }
                            a.balance -= price;
                            history(a.number, -price, "Package", "Package " + p[1]);
                            long now = System.currentTimeMillis();
                            Map<String, Object> bought = new LinkedHashMap<>();
                            bought.put("packageID", p[0]);
                            bought.put("activationTime", now);
                            bought.put("deActivationTime", now + (Integer) p[5] * 86_400_000L);
                            bought.put("availableMins", String.valueOf(p[4]));
                            if (!r.get("sharedWithClient").isEmpty()) {
                                Store.Account shared = store.account(r.get("sharedWithClient").replaceAll("[^0-9]", ""));
                                if (shared == null) {
                                    return map("status", 4, "message", "No such user");
                                }
                                store.billing(shared.number).packages.add(bought);
                            } else {
                                billing.packages.add(bought);
                            }
                            return map("status", 0, "message", "Subscribed to " + p[1], "balance", money(a.balance));
                        }
                    }
                    return map("status", 3, "message", "No such package");
                }
            default:
                return map("status", 3, "message", "Unknown type " + r.get("type"));
        }
    }

    // --- DID numbers, voicemail, forwarding, caller ID, referral ---

    private static Map<String, Object> didItem(Object[] d, int id)
    {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("didID", id);
        item.put("didNumber", d[0]);
        item.put("countryName", d[1]);
        item.put("countryISO2", d[2]);
        item.put("price", d[3]);
        // what the app reads: the monthly rate, the charge of the (monthly) pack, and the provider that owns it
        item.put("rate", d[3]);
        item.put("value", d[3]);
        // the info screen offers a plan for each positive rate, and shows a status (a number for sale is "Available")
        item.put("monthlyRate", d[3]);
        item.put("quarterlyRate", (Double) d[3] * 3);
        item.put("yearlyRate", (Double) d[3] * 12);
        item.put("verificationStatus", "Available");
        item.put("didOwner", 1);
        item.put("didServiceType", "2");
        item.put("type", "Monthly");
        return item;
    }

    private Object did(Request r)
    {
        Store.Account a = r.account;
        Map<String, Map<String, Object>> held = store.billing(a.number).dids;
        synchronized (store) {
            switch (r.get("requestType")) {
                case "1": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> did : held.values()) {
                        if (!r.get("serviceType").isEmpty() && !r.get("serviceType").equals(did.get("didServiceType"))) {
                            continue;
                        }
                        Map<String, Object> item = new LinkedHashMap<>(did);
                        long expires = (Long) did.get("expires");
                        item.put("expireAfterInSec", Math.max(0, (expires - System.currentTimeMillis()) / 1000));
                        item.put("expireDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(expires)));
                        item.remove("expires");
                        list.add(item);
                    }
                    return ok("dids", list);
                }
                case "2": {
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < DIDS.length; i++) {
                        if ((r.get("countryISO2").isEmpty() || DIDS[i][2].equals(r.get("countryISO2")))
                                && !taken((String) DIDS[i][0])) {
                            list.add(didItem(DIDS[i], i + 1));
                        }
                    }
                    return ok("dids", list);
                }
                case "": {
                    // the country list (serviceType 3): the countries of the DID table
                    Map<String, Object> countries = new LinkedHashMap<>();
                    for (Object[] d : DIDS) {
                        countries.putIfAbsent((String) d[2], map("name", d[1], "countryIso", d[2],
                                "countryCode", ((String) d[0]).startsWith("44") ? "44" : ((String) d[0]).startsWith("880") ? "880" : "1", "countryId", countries.size() + 1));
                    }
                    return ok("countries", new ArrayList<>(countries.values()));
                }
                case "5": {
                    String id = !r.get("didID").isEmpty() ? r.get("didID") : r.get("didId");
                    int index = (int) parseLong(id, 0) - 1;
                    if (index < 0 || index >= DIDS.length || taken((String) DIDS[index][0])) {
                        return fail(3, "The number is not for sale");
                    }
                    int months = (int) Math.max(1, parseLong(r.get("didForMonth"), 1));
                    double price = (Double) DIDS[index][3] * months;
                    if (price > a.balance) {
                        return fail(5, "Insufficient balance");
                    }
                    a.balance -= price;
                    history(a.number, -price, "DID", "DID " + DIDS[index][0]);
                    Map<String, Object> did = didItem(DIDS[index], index + 1);
                    did.put("expires", System.currentTimeMillis() + months * 30 * 86_400_000L);
                    did.put("autoRenew", r.get("autoRenew"));
                    did.put("didServiceType", r.get("serviceType").isEmpty() ? "2" : r.get("serviceType"));
                    // in use at once (the caller ID list and the DID row take only an Active DID); its documents may follow,
                    // but a United Kingdom number waits for its documents (the DID row then opens the document page)
                    did.put("verificationStatus", "GB".equals(DIDS[index][2]) ? "Waiting for Approval" : "Active");
                    held.put((String) DIDS[index][0], did);
                    return ok("message", "Bought " + DIDS[index][0], "balance", money(a.balance));
                }
                default: {
                    Map<String, Object> did = null;
                    for (Map<String, Object> d : held.values()) {
                        if (d.get("didNumber").equals(r.get("didNumber"))
                                || String.valueOf(d.get("didID")).equals(r.get("didID"))
                                || String.valueOf(d.get("didID")).equals(r.get("didId"))) {
                            did = d;
                        }
                    }
                    if (did == null) {
                        return fail(4, "You hold no such DID");
                    }
                    Map<String, Object> held1 = did;
                    switch (r.get("requestType")) {
                        case "3" -> did.put("forwardedNumber", r.get("forwardedNumber"));
                        case "4" -> held.remove((String) did.get("didNumber"));
                        case "12" -> did.put("expires", (Long) did.get("expires") + parseLong(r.get("didForMonth"), 1) * 30 * 86_400_000L);
                        default -> r.form.forEach((k, v) -> {
                            if (!isCredential(k)) {
                                held1.put(k, v);
                            }
                        });
                    }
                    return ok("message", "Done");
                }
            }
        }
    }

    /** The DID document page: a form that posts the document, which is kept and marks the DID's verification pending. */
    private Object didDocument(Request r)
    {
        Map<String, Object> did = store.billing(r.account.number).dids.get(r.get("didNumber"));
        if (did == null) {
            return "<html><body><p>You hold no DID " + r.get("didNumber") + ".</p></body></html>";
        }
        byte[] document = r.files.get("document");
        if (document != null && document.length > 0) {
            save("did-" + r.get("didNumber") + "-" + r.form.get("document.name"), document);
            did.put("verificationStatus", "pending");
            return "<html><body><p>Document received for " + r.get("didNumber") + ": verification pending.</p></body></html>";
        }
        StringBuilder hidden = new StringBuilder();
        for (String key : List.of("username", "password", "nonce", "didNumber")) {
            hidden.append("<input type=\"hidden\" name=\"").append(key).append("\" value=\"").append(r.get(key)).append("\"/>");
        }
        return "<html><body><h3>Documents for " + r.get("didNumber") + "</h3><form method=\"post\" enctype=\"multipart/form-data\">"
                + hidden + "<input type=\"file\" name=\"document\"/><input type=\"submit\" value=\"Upload\"/></form></body></html>";
    }

    private boolean taken(String number)
    {
        for (Store.Billing b : store.billing.values()) {
            if (b.dids.containsKey(number)) {
                return true;
            }
        }
        return false;
    }

    /** Settings kept in the account's fields; the voicemails are the unanswered calls to it while voicemail was on. */
    private Object voicemail(Request r)
    {
        Store.Account a = r.account;
        Store.Billing billing = store.billing(a.number);
        Map<String, String> fields = billing.fields;
        switch (r.get("requestType")) {
            case "getVoiceMailSettings":
                return ok("VoiceMailSettings", map("status", Integer.parseInt(fields.getOrDefault("voiceMailStatus", "0")),
                        "forwardVoiceMailToEmail", fields.getOrDefault("voiceEmail", "").isEmpty() ? 0 : 1,
                        "voiceMailCondition", fields.getOrDefault("voiceMailCondition", "")));
            case "setVoiceMailSettings":
                for (String key : List.of("voiceMailStatus", "voiceMailCondition", "voiceEmail")) {
                    fields.put(key, r.get(key));
                }
                if ("1".equals(r.get("voiceMailStatus"))) {
                    fields.put("voiceMailSince", String.valueOf(System.currentTimeMillis()));
                }
                return ok("message", "Voicemail settings saved");
            case "dialerCallback":
                if (r.get("callBackNumber").replaceAll("[^0-9]", "").length() < 4) {
                    return fail(3, "No number to call back");
                }
                fields.put("callBackNumber", r.get("callBackNumber"));
                System.out.println("billing: call-back to " + r.get("callBackNumber") + " asked by " + a.number);
                return ok("callBackNumber", r.get("callBackNumber"));
            case "deleteVoiceMail":
                billing.voicemailState.put(r.get("voiceMailID"), "deleted");
                return ok("message", "Deleted");
            case "voiceMailDetails": {
                List<Object> list = new ArrayList<>();
                long since = parseLong(fields.getOrDefault("voiceMailSince", ""), Long.MAX_VALUE);
                synchronized (store) {
                    for (Store.Call call : store.calls) {
                        String id = call.callId;
                        if (a.number.equals(call.to) && call.answered == 0 && call.started >= since
                                && !"deleted".equals(billing.voicemailState.get(id))) {
                            File file = new File(files, ("vm-" + id + ".wav").replaceAll("[^A-Za-z0-9._-]", "_"));
                            if (!file.exists()) {
                                save(file.getName(), silentWav());
                            }
                            Map<String, Object> vm = new LinkedHashMap<>();
                            vm.put("voiceMailID", id);
                            vm.put("Sender", call.from);
                            vm.put("Receiver", call.to);
                            vm.put("ReceivedTimeStamp", String.valueOf(call.started));
                            vm.put("FileName", file.getName());
                            vm.put("FileURL", "http://" + Ports.HOST + ":" + Ports.BILLING + "/api/v2/voiceMailFile.jsp?fileName="
                                    + file.getName());
                            vm.put("ReadTimeStamp", "");
                            vm.put("status", "0");
                            list.add(vm);
                        }
                    }
                }
                return map("status", 0, "voiceMailSets", list);
            }
            default:
                return fail(3, "Unknown requestType " + r.get("requestType"));
        }
    }

    private Object btclForwarding(Request r)
    {
        Map<String, String> fields = store.billing(r.account.number).fields;
        if (r.get("requestType").equals("set")) {
            fields.put("CallForwardStatus", r.get("callForward").equals("1") ? "1" : "0");
            fields.put("condition", r.get("condition"));
            return ok("message", "Call forwarding saved");
        }
        return ok("CallForwardStatus", Integer.parseInt(fields.getOrDefault("CallForwardStatus", "0")),
                "condition", fields.getOrDefault("condition", ""));
    }

    private Object gsmForwarding(Request r)
    {
        Map<String, String> fields = store.billing(r.account.number).fields;
        r.form.forEach((key, value) -> {
            if (!isCredential(key)) {
                fields.put("gsm." + key, value);
            }
        });
        return ok("message", r.get("service_type").equals("1") ? "Call forwarding set" : "Call forwarding cleared");
    }

    /** The caller IDs that an account may show: its own number and the DIDs it holds. */
    private Object callerId(Request r)
    {
        Store.Account a = r.account;
        Map<String, String> fields = store.billing(a.number).fields;
        if (r.get("type").equals("update")) {
            String wanted = r.get("newCallerID");
            if (!wanted.equals(a.number) && !store.billing(a.number).dids.containsKey(wanted)) {
                return fail(3, "Not your number: " + wanted);
            }
            fields.put("callerID", wanted);
            System.out.println("billing: caller ID of " + a.number + " is now " + wanted);
            return ok("message", "Caller ID set");
        }
        List<Object> list = new ArrayList<>();
        list.add(a.number);
        list.addAll(store.billing(a.number).dids.keySet());
        return ok("callerIDList", list, "callerID", fields.getOrDefault("callerID", a.number));
    }

    /** Domain bills: tokenCheck shows the invoice; billPayment sends a PIN (199), and with it pays from the balance. */
    private Object domainBill(Request r)
    {
        for (Object[] bill : DOMAIN_BILLS) {
            if (!bill[0].equals(r.get("paymentToken").trim())) {
                continue;
            }
            double total = (Double) bill[3] + (Double) bill[4];
            if (r.get("requestType").equals("tokenCheck")) {
                return map("status", 0, "errorCode", "200", "clientName", bill[1], "clientEmail", bill[2],
                        "totalPayableAmt", money(total), "vatAmt", money((Double) bill[4]), "serviceName", bill[5], "msg", "OK");
            }
            return payBill(r, "domain bill " + bill[0], total);
        }
        return map("statusCode", 4, "errorCode", "404", "reason", "No such invoice", "msg", "No such invoice");
    }

    /** Telephone bills: getPendingBills lists the number's unpaid bill; BillPaymentRequest as the domain bill's payment. */
    private Object telephoneBill(Request r)
    {
        for (Object[] bill : PHONE_BILLS) {
            if (!bill[0].equals(r.get("phoneNumber").trim())) {
                continue;
            }
            double total = ((Integer) bill[4] + (Integer) bill[5]) / 100.0;
            if (r.get("requestType").equals("getPendingBills")) {
                boolean paid = store.billing(r.account.number).fields.containsKey("paid." + bill[1]);
                List<Object> bills = paid ? List.of() : List.of(map("BillNo", bill[1], "BillMonth", bill[2], "BillYear", bill[3],
                        "BTCLAmount", bill[4], "VAT", bill[5], "OverdueAmount", 0, "Name", bill[6]));
                return ok("bills", List.of(bills), "token", Store.randomToken(12), "txnID", Store.randomToken(10));
            }
            return payBill(r, "telephone bill " + bill[1], total);
        }
        return map("statusCode", 4, "reason", "No bill for this number");
    }

    private Object payBill(Request r, String what, double total)
    {
        Store.Account a = r.account;
        synchronized (store) {
            Map<String, String> fields = store.billing(a.number).fields;
            if (fields.containsKey("paid." + what)) {
                return map("statusCode", 3, "reason", "The bill is paid");
            }
            if (total > a.balance) {
                return map("statusCode", 5, "reason", "Insufficient balance");
            }
            if (r.form.get("otp") == null) {
                store.sendCode(a.number, "bill payment");
                return map("statusCode", 199, "reason", "PIN sent");
            }
            if (!store.checkCode(a.number, "bill payment", r.get("otp"))) {
                return map("statusCode", 6, "reason", "Wrong PIN");
            }
            a.balance -= total;
            fields.put("paid." + what, "1");
            fields.put("paid." + what.substring(what.lastIndexOf(' ') + 1), "1");
            history(a.number, -total, "Bill-Payment", "Paid " + what);
            // the domain bill's reader takes status 0 with errorCode "200" and msg (as its invoice check) as the payment's success
            return ok("message", "Paid " + what, "balance", money(a.balance), "status", 0, "errorCode", "200", "msg", "Paid " + what);
        }
    }

    /** Referrals: the asker's link (its number), sign-ups and invites that name a referrer, and the report of them. */
    private Object referral(Request r)
    {
        Store.Account a = r.account;
        Map<String, String> fields = store.billing(a.number).fields;
        switch (r.get("actionType")) {
            case "GetReferURL":
                return ok("medias", List.of(map("media", "1", "url", "http://" + Ports.HOST + ":" + Ports.BILLING + "/refer/"
                        + a.number + ".html", "message", "Join me on the dialer")));
            case "RecordReferredSignUp":
            case "ConfirmInvite":
                if (store.account(r.get("referrer")) == null || r.get("referrer").equals(a.number)) {
                    return fail(3, "No such referrer");
                }
                fields.put("referrer", r.get("referrer"));
                fields.put("referredAt", String.valueOf(System.currentTimeMillis()));
                return ok("message", "Referral recorded");
            case "GetDetailedReport": {
                List<Object> list = new ArrayList<>();
                synchronized (store) {
                    for (Map.Entry<String, Store.Billing> e : store.billing.entrySet()) {
                        Map<String, String> friend = e.getValue().fields;
                        if (a.number.equals(friend.get("referrer"))) {
                            list.add(map("eventID", list.size() + 1, "referrerBonusAmount", 0.0, "friendContact", e.getKey(),
                                    "eventTime", parseLong(friend.get("referredAt"), 0), "friendPin", e.getKey(), "channelID", 1,
                                    "status", 1));
                        }
                    }
                }
                return ok("data", list);
            }
            default:
                return fail(3, "Unknown actionType " + r.get("actionType"));
        }
    }

    // --- helpers ---

    /** A JSON object's fields in the order given. */
    static Map<String, Object> map(Object... keysAndValues)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object... keysAndValues)
    {
        Map<String, Object> map = map("statusCode", 0);
        map.putAll(map(keysAndValues));
        return map;
    }

    static Map<String, Object> fail(int status, String message)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("statusCode", status);
        map.put("message", message);
        return map;
    }

    private static boolean isCredential(String key)
    {
        return List.of("user", "username", "pass", "password", "nonce", "requestType", "type").contains(key);
    }

    static String money(double value)
    {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    static long parseLong(String text, long otherwise)
    {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static double parseDouble(String text)
    {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static File filesFolder()
    {
        java.net.URL classFile = BillingServer.class.getResource("BillingServer.class");
        if (classFile != null && classFile.getProtocol().equals("file")) {
            // target/classes/standin/BillingServer.class
            return new File(new File(classFile.getPath()).getParentFile().getParentFile().getParentFile(), "files");
        }
        return new File(System.getProperty("java.io.tmpdir"), "standin-files");
    }

    private File save(String name, byte[] bytes)
    {
        File file = new File(files, name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    private static Object fileOrMissing(File file)
    {
        return file.isFile() ? new FileAnswer(file) : map("status", 115, "message", "No such file");
    }

    /** Half a second of 8 kHz 16-bit silence, the recording of a voicemail (the stand-in records no audio). */
    private static byte[] silentWav()
    {
        int data = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return b.array();
    }

    private void sendFile(HttpExchange exchange, Request request, File file) throws IOException
    {
        byte[] bytes = Files.readAllBytes(file.toPath());
        int skip = 0;
        if (request.range != null && request.range.startsWith("bytes=")) {
            skip = (int) Math.min(bytes.length, parseLong(request.range.substring(6).replace("-", ""), 0));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(skip > 0 ? 206 : 200, bytes.length - skip);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, skip, bytes.length - skip);
        }
    }

    static String md5(String text)
    {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes)
    {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the query, then the body as urlencoded fields, multipart parts or a JSON object of strings. */
    static Request read(HttpExchange exchange) throws IOException
    {
        // the request line's own text: a path that starts with "//" (a base address ending in "/" and a route starting
        // with "/") would read as an authority
        Request request = new Request(exchange.getRequestURI().toString().replaceAll("[?#].*", ""));
        request.range = exchange.getRequestHeaders().getFirst("Range");
        request.method = exchange.getRequestMethod();
        parseForm(exchange.getRequestURI().getRawQuery(), request.form);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
        } else if (type.contains("json")) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([^\"]+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.a-z]+)")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            while (m.find()) {
                request.form.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.form);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into)
    {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request)
    {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                request.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                request.form.put(name.group(1) + ".name", fileName.group(1));
            } else {
                request.form.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A small JSON writer for maps, lists, strings, numbers and booleans. */
    static String json(Object value)
    {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map<?, ?> map) {
            StringBuilder out = new StringBuilder("{");
            map.forEach((k, v) -> out.append(out.length() > 1 ? "," : "").append(json(String.valueOf(k))).append(':').append(json(v)));
            return out.append('}').toString();
        }
        if (value instanceof List<?> list) {
            StringBuilder out = new StringBuilder("[");
            list.forEach(v -> out.append(out.length() > 1 ? "," : "").append(json(v)));
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
