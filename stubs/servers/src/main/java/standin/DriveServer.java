// Stand-in servers: Google Drive (Drive v3 REST over HTTP on Ports.DRIVE), the calls that the app's Drive client
// (google-api-services-drive) makes: list files by space and query, create a file or folder (metadata alone, or
// with its content by multipart or resumable upload), read a file's metadata or download its content (alt=media,
// at /download/..., with ranges), update a file's content, delete a file. Files are kept in the shared Store per Google account: the
// account is the one that the request's bearer token names (the phone's Play services stand-in issues
// "phone:<e-mail>").
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer
{
    private final Store store;
    /** Resumable uploads begun and not finished, by upload id: the account, the file (new or updated) and the bytes so far. */
    private final Map<String, Object[]> uploads = new LinkedHashMap<>();

    public DriveServer(Store store)
    {
        this.store = store;
    }

    public void start() throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress(Ports.HOST, Ports.DRIVE), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "drive stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try {
            String method = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            method = method != null ? method : exchange.getRequestMethod();
            // the client downloads a file's content (alt=media) under /download/drive/v3/files/ID
            String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            String account = auth.startsWith("Bearer phone:") ? auth.substring("Bearer phone:".length()) : null;
            System.out.println("drive: " + account + " " + method + " " + exchange.getRequestURI());
            if (account == null) {
                send(exchange, 401, error(401, "Invalid Credentials"));
                return;
            }
            Map<String, Store.DriveFile> files;
            synchronized (store) {
                files = store.drive.computeIfAbsent(account, a -> new LinkedHashMap<>());
            }
            String id = path.replaceFirst("^/(upload/)?drive/v3/files/?", "");
            synchronized (files) {
                if (path.startsWith("/upload/")) {
                    upload(exchange, method, query, body, account, files, id);
                } else if (!path.startsWith("/drive/v3/files")) {
                    send(exchange, 404, error(404, "Not Found"));
                } else if (id.isEmpty() && method.equals("GET")) {
                    send(exchange, 200, BillingServer.json(list(files, query)));
                } else if (id.isEmpty() && method.equals("POST")) {
                    Store.DriveFile file = create(files, metadata(body));
                    System.out.println("drive: " + account + " created " + file.name);
                    send(exchange, 200, describe(file));
                } else if (!files.containsKey(id)) {
                    send(exchange, 404, error(404, "File not found: " + id));
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    download(exchange, files.get(id).content);
                } else if (method.equals("GET")) {
                    send(exchange, 200, describe(files.get(id)));
                } else if (method.equals("DELETE")) {
                    files.remove(id);
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                } else if (method.equals("PATCH")) {
                    send(exchange, 200, describe(apply(files.get(id), metadata(body))));
                } else {
                    send(exchange, 405, error(405, "Method not allowed"));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    /** The upload routes: multipart or media in one request, or a resumable upload's start and its content. */
    private void upload(HttpExchange exchange, String method, Map<String, String> query, byte[] body, String account,
            Map<String, Store.DriveFile> files, String id) throws IOException
    {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (query.containsKey("upload_id")) {
            Object[] upload = uploads.get(query.get("upload_id"));
            if (upload == null) {
                send(exchange, 404, error(404, "No such upload"));
                return;
            }
            byte[] sofar = (byte[]) upload[2];
            byte[] now = Arrays.copyOf(sofar, sofar.length + body.length);
            System.arraycopy(body, 0, now, sofar.length, body.length);
            upload[2] = now;
            Matcher range = Pattern.compile("bytes (?:\\d+-\\d+|\\*)/(\\d+)").matcher(
                    String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
            if (range.find() && Long.parseLong(range.group(1)) > now.length) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (now.length - 1));
                exchange.sendResponseHeaders(308, -1);
                exchange.close();
                return;
            }
            uploads.remove(query.get("upload_id"));
            send(exchange, 200, describe(store(files, (Store.DriveFile) upload[1], now, (String) upload[0])));
            return;
        }
        Store.DriveFile file = id.isEmpty() ? new Store.DriveFile() : files.get(id);
        if (file == null) {
            send(exchange, 404, error(404, "File not found: " + id));
            return;
        }
        String uploadType = query.getOrDefault("uploadType", "media");
        if (uploadType.equals("resumable")) {
            apply(file, metadata(body));
            String uploadId = Store.randomToken(12);
            uploads.put(uploadId, new Object[] {account, file, new byte[0]});
            exchange.getResponseHeaders().set("Location", "http://" + Ports.HOST + ":" + Ports.DRIVE
                    + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
            send(exchange, 200, "");
        } else if (uploadType.equals("multipart")) {
            String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            List<String> parts = new ArrayList<>();
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int start = part.indexOf("\r\n\r\n");
                if (start >= 0) parts.add(part.substring(start + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)));
            }
            apply(file, metadata(parts.get(0).getBytes(StandardCharsets.ISO_8859_1)));
            byte[] content = parts.size() > 1 ? parts.get(1).getBytes(StandardCharsets.ISO_8859_1) : new byte[0];
            send(exchange, 200, describe(store(files, file, content, account)));
        } else {
            send(exchange, 200, describe(store(files, file, body, account)));
        }
    }

    /** Keeps the uploaded content in the file (a new one gets its id). */
    private static Store.DriveFile store(Map<String, Store.DriveFile> files, Store.DriveFile file, byte[] content, String account)
    {
        if (file.id == null) {
            file.id = Store.randomToken(16);
            files.put(file.id, file);
        }
        file.content = content;
        file.modified = System.currentTimeMillis();
        System.out.println("drive: " + account + " keeps " + file.name + " (" + content.length + " bytes, " + file.space + ")");
        return file;
    }

    private static Store.DriveFile create(Map<String, Store.DriveFile> files, Map<String, Object> metadata)
    {
        Store.DriveFile file = apply(new Store.DriveFile(), metadata);
        file.id = Store.randomToken(16);
        file.modified = System.currentTimeMillis();
        files.put(file.id, file);
        return file;
    }

    /** Sets the name, type and parents that the metadata gives; a file whose parent is appDataFolder is in that space. */
    @SuppressWarnings("unchecked")
    private static Store.DriveFile apply(Store.DriveFile file, Map<String, Object> metadata)
    {
        if (metadata.get("name") != null) file.name = (String) metadata.get("name");
        if (metadata.get("mimeType") != null) file.mimeType = (String) metadata.get("mimeType");
        if (metadata.get("parents") != null) file.parents = new ArrayList<>((List<String>) metadata.get("parents"));
        if (file.parents.contains("appDataFolder")) file.space = "appDataFolder";
        file.modified = System.currentTimeMillis();
        return file;
    }

    /** The files of the asked spaces (drive by default) that the query matches. */
    private static Map<String, Object> list(Map<String, Store.DriveFile> files, Map<String, String> query)
    {
        List<String> spaces = Arrays.asList(query.getOrDefault("spaces", "drive").split(","));
        List<Object> found = new ArrayList<>();
        for (Store.DriveFile file : files.values()) {
            if (spaces.contains(file.space) && matches(file, query.getOrDefault("q", ""))) found.add(fields(file));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("kind", "drive#fileList");
        answer.put("files", found);
        return answer;
    }

    /** Drive's query language, the clauses the app writes: name = '…', mimeType = '…', '…' in parents, trashed = false. */
    private static boolean matches(Store.DriveFile file, String q)
    {
        for (String clause : q.trim().isEmpty() ? new String[0] : q.split("(?i)\\s+and\\s+")) {
            Matcher equal = Pattern.compile("(\\w+)\\s*(!?=)\\s*'(.*)'").matcher(clause.trim());
            Matcher in = Pattern.compile("'(.*)'\\s+in\\s+parents").matcher(clause.trim());
            if (equal.matches()) {
                String value = equal.group(1).equals("name") ? file.name : equal.group(1).equals("mimeType") ? file.mimeType : null;
                if (value == null || value.equals(equal.group(3).replace("\\'", "'")) != equal.group(2).equals("=")) return false;
            } else if (in.matches()) {
                if (!file.parents.contains(in.group(1))) return false;
            } else if (!clause.trim().matches("trashed\\s*=\\s*false")) {
                throw new IllegalArgumentException("Invalid Value: " + clause);
            }
        }
        return true;
    }

    private static Map<String, Object> fields(Store.DriveFile file)
    {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("kind", "drive#file");
        out.put("id", file.id);
        out.put("name", file.name);
        out.put("mimeType", file.mimeType);
        out.put("parents", file.parents.isEmpty() ? List.of("root") : file.parents);
        out.put("modifiedTime", Instant.ofEpochMilli(file.modified).toString());
        if (!file.mimeType.equals("application/vnd.google-apps.folder")) out.put("size", String.valueOf(file.content.length));
        return out;
    }

    private static String describe(Store.DriveFile file)
    {
        return BillingServer.json(fields(file));
    }

    /** The content, or the part of it that a Range header asks for. */
    private static void download(HttpExchange exchange, byte[] content) throws IOException
    {
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (range.find() && content.length > 0) {
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? content.length - 1 : Math.min(content.length - 1, Integer.parseInt(range.group(2)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + content.length);
            content = Arrays.copyOfRange(content, from, to + 1);
            exchange.sendResponseHeaders(206, content.length);
        } else {
            exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> metadata(byte[] body)
    {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? Map.of() : (Map<String, Object>) ImServer.Json.parse(text);
    }

    private static Map<String, String> query(String raw)
    {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static String error(int code, String message)
    {
        return BillingServer.json(Map.of("error", Map.of("code", code, "message", message,
                "errors", List.of(Map.of("message", message, "reason", code == 401 ? "authError" : "invalid")))));
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
