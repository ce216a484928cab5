package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend (the www.*.example hosts), which can't be reached: a small HTTP
 * server on loopback, on the JDK's com.sun.net.httpserver.
 *
 * The app's client sends a request for https://HOST/PATH?QUERY here as /HOST/PATH?QUERY (see
 * JCBApplication's api.base setting). GET and POST alike are answered with the file
 * data/HOST/PATH.json (or data/HOST/PATH itself, for files that are not JSON) under the data
 * folder, stubs/server/data (system property server.data overrides it). A path without a file is
 * answered with HTTP 404 and {"code":404,"msg":"..."}.
 *
 * Each request is recorded (method, path, query, form / JSON / multipart fields, headers), so a
 * test can see what the app sent: requests(), clear().
 *
 * Start: String base = StandInServer.start(0) (0 = any free port), then
 * System.setProperty("api.base", base); stop().
 */
public class StandInServer {

    /**
     * One request as the server received it.
     */
    public static class Recorded {
        public String method;
        /**
         * Path as requested, host first, without the query: /www.service.example/api/x/list
         */
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        /**
         * Form fields, top-level JSON fields (objects and arrays as JSON text), or multipart
         * fields (a file part gives its file name).
         */
        public Map<String, String> fields = new LinkedHashMap<>();
        /**
         * First value of each header; names are case-insensitive.
         */
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public String body = "";

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " fields=" + fields;
        }
    }

    public static HttpServer server;
    public static File dataDir;
    public static final List<Recorded> recorded = Collections.synchronizedList(new ArrayList<Recorded>());

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its base URL, e.g.
     * http://127.0.0.1:8090. Already running: returns the running server's base URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            dataDir = new File(System.getProperty("server.data", "stubs/server/data")).getAbsoluteFile();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A copy of the requests recorded so far, oldest first.
     */
    public static List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    public static void clear() {
        recorded.clear();
    }

    public static void handle(HttpExchange exchange) throws IOException {
        try {
            Recorded r = record(exchange);
            File file = dataFile(r.path);
            if (file == null) {
                String msg = "no data file for " + r.path;
                send(exchange, 404, "{\"code\":404,\"msg\":\"" + msg.replace("\"", "'") + "\"}", "application/json; charset=utf-8");
            } else {
                String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, Files.readAllBytes(file.toPath()), type);
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}", "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    /**
     * data/PATH.json, else data/PATH when it is a file; null when neither exists or the path
     * leaves the data folder.
     */
    public static File dataFile(String path) throws IOException {
        File json = new File(dataDir, path + ".json").getCanonicalFile();
        File plain = new File(dataDir, path).getCanonicalFile();
        String root = dataDir.getCanonicalPath() + File.separator;
        if (json.getPath().startsWith(root) && json.isFile()) {
            return json;
        }
        if (plain.getPath().startsWith(root) && plain.isFile()) {
            return plain;
        }
        return null;
    }

    public static Recorded record(HttpExchange exchange) throws IOException {
        Recorded r = new Recorded();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getRawPath();
        r.query.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                r.headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        r.body = new String(bytes, StandardCharsets.UTF_8);
        String contentType = r.headers.containsKey("Content-Type") ? r.headers.get("Content-Type") : "";
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            r.fields.putAll(parseForm(r.body));
        } else if (contentType.startsWith("application/json") && !r.body.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(r.body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    JsonElement v = field.getValue();
                    r.fields.put(field.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (contentType.startsWith("multipart/")) {
            r.fields.putAll(parseMultipart(r.body, contentType));
        }
        recorded.add(r);
        return r;
    }

    public static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /**
     * Field name to value for each part; a file part gives its file name instead of its content.
     */
    public static Map<String, String> parseMultipart(String body, String contentType) {
        Map<String, String> map = new LinkedHashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return map;
        }
        String boundary = "--" + contentType.substring(b + "boundary=".length()).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String partHeaders = part.substring(0, headerEnd);
            String name = attribute(partHeaders, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(partHeaders, "filename");
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            map.put(name, fileName != null ? fileName : value);
        }
        return map;
    }

    public static String attribute(String headers, String attr) {
        String key = " " + attr + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + attr + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length();
        return headers.substring(start, headers.indexOf('"', start));
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, String body, String type) throws IOException {
        send(exchange, code, body.getBytes(StandardCharsets.UTF_8), type);
    }

    public static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
