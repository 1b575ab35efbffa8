// Stand-in for the maker's content server: a loopback HTTP server answering the app's api/* requests from
// stubs/data (JSON envelope, ${host} = own base URL) and serving stubs/data/files/<path>.
package contentserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;

public class ContentServer {
    private final HttpServer http;
    private final File dir;
    private final String host;
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    private ContentServer(int port, File dataDir) throws IOException {
        dir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "content-server"); t.setDaemon(true); return t; }));
        http.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "text/plain", new byte[0]); }
            finally { ex.close(); }
        });
        http.start();
    }

    public static ContentServer start(int port, File dataDir) {
        try { return new ContentServer(port, dataDir); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        ContentServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("content server at " + s.host);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("files/")) { file(ex, path.substring(6)); return; }
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String pkg = p.getOrDefault("pkgName", ""), type = p.getOrDefault("type", "");
        JsonElement r = null;
        switch (path) {
            case "api/version":
                JsonObject o = new JsonObject();
                int latest = load("version.json").getAsJsonObject().get("versionCode").getAsInt();
                o.addProperty("hasNew", num(p.get("versionCode")) < latest);
                r = o; break;
            case "api/recommend": r = without(load("recommend.json"), pkg); break;
            case "api/more": r = without(load("more.json"), pkg); break;
            case "api/wallpapers": if (type.matches("\\d+")) r = load("wallpapers-" + type + ".json"); break;
            case "api/theme":
                for (JsonElement e : load("themes.json").getAsJsonArray())
                    if (pkg.equals(str(e, "pkgName"))) r = e;
                break;
            case "api/notify": r = load("notify.json"); break;
            case "api/data": r = "0".equals(type) ? load("icons.json") : "1".equals(type) ? load("wallpapers-1001.json") : null; break;
            case "api/location":
                JsonObject locs = load("locations.json").getAsJsonObject();
                r = locs.get(ex.getRemoteAddress().getAddress().getHostAddress());
                if (r == null) r = locs.get("default");
                break;
            case "api/weather":
                JsonObject w = load("weather.json").getAsJsonObject().getAsJsonObject(p.getOrDefault("city", ""));
                if (w == null) { send(ex, 404, "application/json", envelope(1, "unknown city", null)); return; }
                JsonObject raw = new JsonObject(), cur = new JsonObject(), loc = new JsonObject();
                raw.add("forecasts", w.get("forecasts"));
                cur.add("condition", w.get("current"));
                raw.add("current_observation", cur);
                loc.addProperty("city", p.get("city"));
                raw.add("location", loc);
                send(ex, 200, "application/json", raw.toString().getBytes(StandardCharsets.UTF_8));
                return;
            case "api/feedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) break;
                feedbacks.add(p);
                System.out.println("feedback from " + pkg + " (" + p.get("contact") + "): " + p.get("content"));
                r = new JsonObject(); break;
        }
        send(ex, 200, "application/json", r == null ? envelope(1, "no data", null) : envelope(0, "ok", r));
    }

    private byte[] envelope(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("result", result == null ? "" : result.toString());
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement load(String name) throws IOException {
        File f = new File(dir, name);
        if (!f.isFile()) return null;
        String s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(s.replace("${host}", host));
    }

    private static JsonArray without(JsonElement list, String pkg) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) if (!pkg.equals(str(e, "pkgName"))) a.add(e);
        return a;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null ? null : v.getAsString();
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void file(HttpExchange ex, String rel) throws IOException {
        File root = new File(dir, "files").getCanonicalFile(), f = new File(root, URLDecoder.decode(rel, StandardCharsets.UTF_8)).getCanonicalFile();
        if (!f.toPath().startsWith(root.toPath()) || !f.isFile()) { send(ex, 404, "text/plain", new byte[0]); return; }
        String n = f.getName(), t = n.endsWith(".png") ? "image/png" : n.endsWith(".zip") ? "application/zip"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".json") ? "application/json" : "application/octet-stream";
        send(ex, 200, t, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
