/*
 * Stand-in for the app's backend server, which can't be had here (see README, stubs/).
 * One JDK HttpServer (port 80) and HttpsServer (port 443) on 127.0.0.1 answer every
 * /api/<Controller>/<Action> path the app calls, whatever the host and base path, in the app's
 * reply contract: URL-encoded JSON with status, check, errorMsg, datas and the account and token
 * echo. What the app writes is kept in memory and saved to <backend.dir>/data.json. The map
 * geocoder (api.map.baidu.com) is answered here too. Only loopback is ever bound.
 *
 * Properties: backend.http.port (80), backend.https.port (443), backend.dir (target/backend,
 * holds server.p12 made by make-cert.sh, data.json, files/ and server.log).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    /** The app's RHttpStatus numbers, in one table. */
    static final int STATUS_SUCCESS = 200;
    static final int STATUS_FAILURE = 500;
    static final int STATUS_LOGINED_ERROR = 401;
    static final int STATUS_NOT_FINDED = 404;
    static final int STATUS_CUSTOMER_EXIT = 409;

    /** The signature fingerprint the official build sends as "code"; the reply's check says whether it matched. */
    static final String OFFICIAL_FINGERPRINT = "8D429564CCB2CDDF4EFF7077DCC74579";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static boolean started;
    static File dir;
    static Store store;
    static Api api;
    private static PrintStream logFile;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM; a second call, also from another class loader (a Robolectric
     * sandbox), does nothing.
     */
    public static synchronized void start() {
        if (started || System.getProperty("backend.running") != null) {
            return;
        }
        try {
            dir = new File(System.getProperty("backend.dir", "target/backend"));
            new File(dir, "files").mkdirs();
            logFile = new PrintStream(new FileOutputStream(new File(dir, "server.log"), true), true, "UTF-8");
            store = new Store(new File(dir, "data.json"));
            api = new Api(store);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            int httpPort = Integer.getInteger("backend.http.port", 80);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
            http.createContext("/", BackendServer::handle);
            http.setExecutor(pool);
            http.start();
            int httpsPort = Integer.getInteger("backend.https.port", 443);
            File p12 = new File(dir, "server.p12");
            if (p12.isFile()) {
                HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(p12)));
                https.createContext("/", BackendServer::handle);
                https.setExecutor(pool);
                https.start();
                log("listening on 127.0.0.1:" + httpPort + " (http) and 127.0.0.1:" + httpsPort + " (https), data " + store.file);
            } else {
                log("listening on 127.0.0.1:" + httpPort + " (http); no " + p12 + " (run make-cert.sh), so no https");
            }
            started = true;
            System.setProperty("backend.running", "true");
        } catch (Exception e) {
            throw new IllegalStateException("backend server did not start: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The JDK's own TLS provider, so a host that puts another provider first (Robolectric's Conscrypt) changes nothing. */
    private static SSLContext sslContext(File p12) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(p12)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static synchronized void log(String line) {
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " [backend] " + line;
        System.out.println(text);
        if (logFile != null) {
            logFile.println(text);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            int api = path.toLowerCase().indexOf("/api/");
            if (api >= 0) {
                answerApi(ex, path.substring(api + 5));
            } else if (host.startsWith("api.map.baidu.com")) {
                Map<String, String> query = form(ex.getRequestURI().getRawQuery());
                JsonObject reply = BackendServer.api.map(path, query);
                log(ex.getRequestMethod() + " " + host + path + " -> map status " + reply.get("status"));
                send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                answerFile(ex, path);
            }
        } catch (Throwable t) {
            log("error " + ex.getRequestURI() + ": " + t);
            t.printStackTrace();
            send(ex, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private static void answerApi(HttpExchange ex, String route) throws IOException {
        Api.Req q = new Api.Req();
        q.route = route.endsWith("/") ? route.substring(0, route.length() - 1) : route;
        q.host = ex.getRequestHeaders().getFirst("Host");
        String param = form(ex.getRequestURI().getRawQuery()).get("param");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                if (part.getKey().equals("param")) {
                    param = new String(part.getValue(), StandardCharsets.UTF_8);
                } else {
                    q.files.put(part.getKey(), part.getValue());
                }
            }
        } else if (body.length > 0) {
            String formParam = form(new String(body, StandardCharsets.ISO_8859_1)).get("param");
            if (formParam != null) {
                param = formParam;
            }
        }
        q.envelope = envelope(param);
        JsonObject reply = BackendServer.api.answer(q);
        log(ex.getRequestMethod() + " " + q.host + " /api/" + q.route + " " + q.envelope.get("param") + " -> "
                + reply.get("status") + (reply.get("errorMsg").isJsonNull() ? "" : " " + reply.get("errorMsg")));
        String encoded = URLEncoder.encode(GSON.toJson(reply), "UTF-8");
        send(ex, "application/json; charset=utf-8", ("\"" + encoded + "\"").getBytes(StandardCharsets.US_ASCII));
    }

    /** The request envelope {param, code, account, token}: URL-decoded once, or twice when the app encoded it twice (POST forms). */
    static JsonObject envelope(String raw) {
        String text = raw == null ? "" : raw.trim();
        for (int i = 0; i < 3 && !text.startsWith("{") && text.contains("%"); i++) {
            text = decode(text);
        }
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                JsonObject env = parsed.getAsJsonObject();
                JsonElement p = env.get("param");
                if (p != null && p.isJsonArray() && p.getAsJsonArray().size() > 0 && p.getAsJsonArray().get(0).isJsonObject()) {
                    env.add("param", p.getAsJsonArray().get(0)); // a list of records (CommonInfo/SaveContacts): its first
                } else if (!env.has("param") || !env.get("param").isJsonObject()) {
                    env.add("param", new JsonObject());
                }
                return env;
            }
        } catch (RuntimeException e) {
            log("unreadable param: " + text);
        }
        JsonObject env = new JsonObject();
        env.add("param", new JsonObject());
        return env;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return text;
        }
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] mark = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, mark, 0);
        while (at >= 0) {
            int headStart = at + mark.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, mark, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
                int fileAt = head.indexOf("filename=\"");
                if (fileAt >= 0) {
                    name = name + ":" + head.substring(fileAt + 10, head.indexOf('"', fileAt + 10));
                }
                byte[] value = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Uploaded files under files/, any other picture a plain grey square, and H5 or share pages a plain page naming what they show. */
    private static void answerFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        File uploaded = new File(new File(dir, "files"), name);
        String lower = name.toLowerCase();
        if (path.contains("/files/") && uploaded.isFile()) {
            send(ex, "image/png", Files.readAllBytes(uploaded.toPath()));
        } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(0xB0BEC5));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, "image/png", png.toByteArray());
        } else {
            String title = ex.getRequestHeaders().getFirst("Host") + path;
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + title
                    + "</p></body></html>";
            send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> page");
    }

    /** Always HTTP 200: the app reads failures from the reply's status. */
    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static JsonElement nullToJson(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
