/*
 * Stand-in for the app's own REST server, which cannot be had here. It was written from the
 * app's callers (serviceimpl/ApiInterface and the pojos that read the replies), not from the real
 * server. It answers from stubs/data/backend.json: the API lives under /app/ (Constant.BASEURL),
 * and every file path the data names is served from the root (Constant.FILEPATHURL) out of the
 * few small files in data/files;
 * a video's file is also served by its file id, at /app/<id> and at /<id>.
 * Users and feedback are kept in memory only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final File dataDir;
    private final JsonObject data;
    /** Path as named in the data (no leading '/') -> local file in data/files. */
    private final Map<String, File> files = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        String text = new String(Files.readAllBytes(new File(dataDir, "backend.json").toPath()), StandardCharsets.UTF_8);
        this.data = new JsonParser().parse(text).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "username"), u.getAsJsonObject());
        }
        collectFiles(data);
    }

    public static HttpServer start(int port) throws IOException {
        final BackendServer backend = new BackendServer(new File("stubs/data"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                backend.handle(ex);
            } catch (Exception e) {
                backend.send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
            } finally {
                ex.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("server.port", "8089"));
        HttpServer server = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ (API under /app/)");
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        if (path.startsWith("/app/") || path.matches("/\\d+")) {
            String route = path.substring(path.startsWith("/app/") ? "/app/".length() : 1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject reply = api(method, route, q, ex);
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (method.equals("GET") && route.matches("-?\\d+")) {
                JsonObject video = findById(data.getAsJsonArray("video"), Integer.parseInt(route));
                if (video != null && serveFile(ex, str(video, "videoPath"),
                        "attachment;filename=" + str(video, "fileName"))) {
                    return;
                }
            }
        } else if (method.equals("GET") && serveFile(ex, path, null)) {
            return;
        }
        send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8), null);
    }

    /** Returns the JSON reply, or null when the route is not an API endpoint. */
    private JsonObject api(String method, String route, Map<String, String> q, HttpExchange ex) throws IOException {
        String[] parts = route.split("/");
        if (method.equals("POST")) {
            switch (route) {
                case "audio/audio-list": return page(list("audio"), q);
                case "video/video-list": return page(list("video"), q);
                case "pdf/pdf-list": return page(list("pdf"), q);
                case "audio/ByTag": return page(byTag("audio", q), q);
                case "video/ByTag": return page(byTag("video", q), q);
                case "pdf/ByTag": return page(byTag("pdf", q), q);
                case "searchByTag/get": return search(q);
                case "user/addUser": return addUser(body(ex));
                case "user/login": return login(body(ex));
                case "saveFeedback": return saveFeedback(body(ex));
                case "app-details": return appDetails(body(ex));
                default: return null;
            }
        }
        if (!method.equals("GET")) {
            return null;
        }
        switch (route) {
            case "splashScreen/get": return with(envelope(true, "SUCCESS"), "body", data.get("splash"));
            case "message/getList": return with(envelope(true, "SUCCESS"), "body", data.get("messages"));
            case "Calendar": return with(with(envelope(true, "SUCCESS"), "details", new JsonArray()), "body", data.get("calendar"));
            case "events/eventsList": return events(false);
            case "events/upcomingEvent": return events(true);
            default: break;
        }
        if (parts[0].equals("getGalleryFolders") && (parts.length == 2 || parts.length == 3)) {
            try {
                int folder = parts.length == 3 ? Integer.parseInt(parts[1]) : 0;
                return gallery(folder, Integer.parseInt(parts[parts.length - 1]));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- endpoints

    private JsonObject page(List<JsonObject> items, Map<String, String> q) {
        int pageNo = Math.max(1, intParam(q.get("pageNo")));
        int total = items.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray slice = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(total, pageNo * PAGE_SIZE); i++) {
            slice.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("currentPageNo", pageNo);
        body.addProperty("totalCount", total);
        body.addProperty("totalPageSize", pages);
        body.add("body", slice);
        return with(envelope(true, total == 0 ? "No data found" : "SUCCESS"), "body", body);
    }

    private JsonObject search(Map<String, String> q) {
        List<JsonObject> audio = byTag("audio", q);
        List<JsonObject> video = byTag("video", q);
        JsonObject reply = page(audio, q);
        JsonObject body = reply.getAsJsonObject("body");
        JsonArray videos = new JsonArray();
        for (JsonObject v : video) {
            videos.add(v);
        }
        body.add("videoListResponse", videos);
        if (audio.isEmpty() && video.isEmpty()) {
            reply.addProperty("status", false);
            reply.addProperty("message", "No bhajan found for \"" + nz(q.get("tagName")) + "\"");
        }
        return reply;
    }

    private JsonObject addUser(JsonObject req) {
        String username = str(req, "username").trim();
        synchronized (users) {
            if (users.containsKey(username)) {
                return envelope(false, "Username already exists");
            }
            JsonObject user = new JsonObject();
            for (String k : new String[]{"username", "password", "email", "address", "contactNumber"}) {
                user.addProperty(k, k.equals("username") ? username : str(req, k));
            }
            users.put(username, user);
        }
        return envelope(true, "Registration successful");
    }

    private JsonObject login(JsonObject req) {
        JsonObject user;
        synchronized (users) {
            user = users.get(str(req, "username").trim());
        }
        if (user == null || !str(user, "password").equals(str(req, "password"))) {
            return envelope(false, "Invalid username or password");
        }
        JsonObject body = new JsonObject();
        for (String k : new String[]{"username", "email", "address", "contactNumber"}) {
            body.addProperty(k, str(user, k));
        }
        return with(envelope(true, "Login successful"), "body", body);
    }

    private JsonObject saveFeedback(JsonObject req) {
        for (String k : new String[]{"name", "email", "feedbackText", "contactNo"}) {
            if (str(req, k).trim().isEmpty()) {
                return envelope(false, "Missing " + k);
            }
        }
        synchronized (feedback) {
            feedback.add(req);
        }
        return envelope(true, "Thank you for your feedback");
    }

    private JsonObject appDetails(JsonObject req) {
        String asked = str(req, "appVersion").trim();
        String current = str(data, "appVersion");
        if (compareVersions(asked, current) >= 0) {
            return envelope(true, "SUCCESS");
        }
        return envelope(false, "A new version (" + current + ") is available. Please update the app.");
    }

    private JsonObject events(boolean upcomingOnly) {
        List<JsonObject> all = list("events");
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject e : all) {
            if (!upcomingOnly || !eventDate(e).isBefore(today)) {
                out.add(e);
            }
        }
        Collections.sort(out, (a, b) -> eventDate(a).compareTo(eventDate(b)));
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        boolean found = !out.isEmpty();
        String message = found ? "SUCCESS" : (upcomingOnly ? "No upcoming events" : "No events found");
        return with(envelope(found, message), "events", arr);
    }

    private JsonObject gallery(int folderId, int pageNo) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject g : list("gallery")) {
            if (g.get("parentId").getAsInt() == folderId) {
                entries.add(g);
            }
        }
        String message = entries.isEmpty() ? "No Folder Found" : "SUCCESS";
        return with(envelope(!entries.isEmpty(), message), "body", galleryBody(entries, pageNo));
    }

    private JsonObject galleryBody(List<JsonObject> entries, int pageNo) {
        Map<String, String> q = new HashMap<>();
        q.put("pageNo", String.valueOf(pageNo));
        JsonObject body = page(entries, q).getAsJsonObject("body");
        body.add("galleries", body.remove("body"));
        return body;
    }

    // ---------------------------------------------------------------- files

    /** Every string in the data whose extension has a sample file is a servable path. */
    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (!m.getKey().equals("files")) {
                    collectFiles(m.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectFiles(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            int dot = s.lastIndexOf('.');
            JsonObject kinds = data.getAsJsonObject("files");
            if (s.contains("/") && dot > 0 && kinds.has(s.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                String name = kinds.get(s.substring(dot + 1).toLowerCase(Locale.ROOT)).getAsString();
                files.put(trimSlashes(s), new File(new File(dataDir, "files"), name));
            }
        }
    }

    /** Serves a known path, or a known path followed by "/<anything>". */
    private boolean serveFile(HttpExchange ex, String path, String disposition) throws IOException {
        String p = trimSlashes(path);
        while (!p.isEmpty()) {
            File f = files.get(p);
            if (f != null) {
                String ext = p.substring(p.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                String type = ext.equals("mp3") ? "audio/mpeg" : ext.equals("mp4") ? "video/mp4"
                        : ext.equals("pdf") ? "application/pdf" : ext.equals("png") ? "image/png"
                        : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(f.toPath()), disposition);
                return true;
            }
            int slash = p.lastIndexOf('/');
            p = slash < 0 ? "" : p.substring(0, slash);
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    private void send(HttpExchange ex, int code, String type, byte[] bytes, String disposition) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (disposition != null) {
            ex.getResponseHeaders().set("Content-Disposition", disposition);
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        try {
            JsonElement e = new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> byTag(String key, Map<String, String> q) {
        String tag = nz(q.get("tagName")).trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (tag.isEmpty()) {
            return out;
        }
        for (JsonObject o : list(key)) {
            if (str(o, "tags").toLowerCase(Locale.ROOT).contains(tag)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject findById(JsonArray arr, int id) {
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.has("id") ? o.get("id") : o.get("fileId");
            if (v != null && !v.isJsonNull() && v.getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private static LocalDate eventDate(JsonObject e) {
        return LocalDate.parse(str(e, "fromDate").trim().split("\\s+")[0]);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? intParam(x[i]) : 0, i < y.length ? intParam(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static int intParam(String s) {
        try {
            return Integer.parseInt(nz(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String trimSlashes(String s) {
        int a = 0, b = s.length();
        while (a < b && s.charAt(a) == '/') a++;
        while (b > a && s.charAt(b - 1) == '/') b--;
        return s.substring(a, b);
    }

    private static JsonObject envelope(boolean status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }
}
