package com.bradatix.jnx.stub;

import com.bradatix.jnx.util.AppUtils;
import com.bradatix.jnx.util.Base64;
import com.bradatix.jnx.util.MD5;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app talks to: its back end at backend.example/jnx/ (HTTPS) and
 * www.shop.example/jnx/, and the hosts of the images its data names. One HTTP server on this
 * machine, reached through the JVM's proxy setting (http.proxyHost/http.proxyPort), so each
 * request keeps its absolute URL and Host header and is dispatched on host and path. HTTPS comes
 * through the same setting for https (a CONNECT tunnel) to an HTTPS server that answers the same
 * way, with the test certificate of stubs/data/stub-tls.p12, which the JVM is set to trust.
 *
 * It keeps its state in memory, seeded from stubs/data/shop.json, and computes every answer from
 * that state and the request: it decodes the Base64 JSON param, checks the sign (MD5 of
 * AppUtils.map2String of the same parameters), resolves the token to a member and answers in the
 * BaseModel envelope with a Base64 JSON payload. Each area of the app adds its requests in its
 * own class (see {@link #registerAreas()}).
 */
public class StubServer {

    public static final String DATA_FILE = "stubs/data/shop.json";
    /** The HTTPS server's key and certificate, for backend.example; also the JVM's trust store. */
    private static final String TLS_FILE = "stubs/data/stub-tls.p12";
    private static final String TLS_PASSWORD = "stubtls";
    /** The hosts that serve the app's API under /jnx/. */
    private static final String[] API_HOSTS = {"backend.example", "www.shop.example"};
    /** The host that answers over HTTPS only. */
    private static final String TLS_HOST = "backend.example";

    private static StubServer instance;

    private final ExecutorService executor;
    private final HttpServer http;
    private final HttpsServer https;
    /** Takes CONNECT requests through the proxy setting and tunnels them to the HTTPS server. */
    private final ServerSocket tunnel;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    /** The state: the data file's top-level keys, changed by the requests. */
    public JsonObject data;
    /** token → username of the member logged in with it. */
    public final Map<String, String> tokens = new HashMap<>();
    /** "phone/type" → the last code sent for that phone and purpose. */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** What a handler is given. */
    public static class Request {
        public String host;
        public String path;
        public String method;
        /** The keys as sent: query string and form body. */
        public final Map<String, String> plain = new LinkedHashMap<>();
        /** The signed keys, decoded from param; empty when there is no param. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The member the token names, or null. */
        public JsonObject member;
        public byte[] body;

        /** A signed key, or the plain key of that name. */
        public String get(String key) {
            return params.containsKey(key) ? params.get(key) : plain.get(key);
        }
    }

    /** What a handler answers. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private StubServer() throws Exception {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.setExecutor(executor);
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        reset();
        registerAreas();
        http.start();
        https.start();
        executor.execute(this::acceptTunnels);
    }

    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(TLS_FILE)) {
            keys.load(in, TLS_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, TLS_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a CONNECT with 200, then copies bytes both ways between it and the HTTPS server. */
    private void tunnel(Socket client) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            // The CONNECT request's head ends with an empty line.
            for (int tail = 0, b; tail != 0x0d0a0d0a && (b = in.read()) >= 0; ) {
                tail = tail << 8 | b;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Future<?> back = executor.submit(() -> copy(server, c));
            copy(c, server);
            back.get();
        } catch (Exception e) {
            // the client has gone
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.getInputStream().read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side has closed
        }
    }

    /** Starts the server once, and points the JVM's HTTP and HTTPS proxy settings and trust store at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.http.getAddress().getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", TLS_FILE);
        System.setProperty("javax.net.ssl.trustStorePassword", TLS_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return instance;
    }

    /** Back to the state of the data file. */
    public synchronized void reset() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        smsCodes.clear();
    }

    private void registerAreas() {
        HomeApi.register(this);
        VersionApi.register(this);
        AddressApi.register(this);
        DrawerApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        EarningsApi.register(this);
        OrderApi.register(this);
    }

    /** A request of the app's API, under /jnx/ on its API hosts. */
    public void api(String path, Route route) {
        for (String host : API_HOSTS) {
            routes.put(host + "/jnx/" + path, route);
        }
    }

    /** A request of another host. */
    public void route(String host, String path, Route route) {
        routes.put(host + path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            Route route = routes.get(request.host + request.path);
            if (TLS_HOST.equals(request.host) && !(exchange instanceof HttpsExchange)) {
                route = r -> new Reply(403, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
            }
            if (route == null && isImage(request.path)) {
                route = r -> image(r.path);
            }
            if (route == null) {
                reply = new Reply(404, "text/plain", ("no " + request.host + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                synchronized (this) {
                    reply = route.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        request.host = host.replaceAll(":\\d+$", "");
        request.path = uri.getRawPath();
        request.method = exchange.getRequestMethod();
        parseForm(uri.getRawQuery(), request.plain);
        request.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(request.body, StandardCharsets.UTF_8), request.plain);
        }
        String param = request.plain.get("param");
        // Only the app's API sends param as Base64 JSON (kuaidi100's param is plain JSON).
        if (param != null && java.util.Arrays.asList(API_HOSTS).contains(request.host)) {
            byte[] json = Base64.decode(param);
            if (json != null) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(json, StandardCharsets.UTF_8))
                        .getAsJsonObject().entrySet()) {
                    request.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        String token = request.plain.get("token");
        if (token != null && tokens.containsKey(token)) {
            request.member = member("username", tokens.get(token));
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the protocol ----

    /** True when the request's sign is the MD5 of map2String of its signed keys. */
    public boolean signed(Request request) {
        String sign = request.plain.get("sign");
        return sign != null && sign.equals(MD5.getMessageDigest(AppUtils.map2String(request.params).getBytes()));
    }

    /**
     * The common checks: a good sign where a param is sent, and a known token where needed.
     * Returns the failure to answer, or null when the request may go on.
     */
    public Reply check(Request request, boolean needsToken) {
        if (request.plain.containsKey("param") && !signed(request)) {
            return fail(1001, "签名错误");
        }
        if (needsToken && request.member == null) {
            return fail(1009, "登录超时，或已在其他设备上登录");
        }
        return null;
    }

    /** Success in the BaseModel envelope, the payload as Base64 of its JSON. */
    public Reply ok(Object payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("data", Base64.encode(gson.toJson(payload).getBytes(StandardCharsets.UTF_8)));
        JsonObject body = envelope(true, 1000, "操作成功");
        body.add("data", inner);
        return json(body);
    }

    public Reply fail(int code, String message) {
        return json(envelope(false, code, message));
    }

    public static JsonObject envelope(boolean success, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    public Reply json(Object body) {
        return new Reply(200, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---- the state ----

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** The member whose field has that value, or null. */
    public JsonObject member(String field, String value) {
        for (JsonElement e : list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has(field) && m.get(field).getAsString().equals(value)) {
                return m;
            }
        }
        return null;
    }

    /** Logs the member in: a fresh token that names them. */
    public String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, member.get("username").getAsString());
        return token;
    }

    /** Makes and keeps a 6-digit code, and "sends" it: the log stands in for the SMS gateway. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[sms] to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True when the code is the one last sent to that phone for that purpose; it is used up. */
    public boolean useCode(String phone, String type, String code) {
        String key = phone + "/" + type;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public String lastCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    // ---- images ----

    private static boolean isImage(String path) {
        return path.matches("(?i).*\\.(png|jpg|jpeg)$");
    }

    /** A small solid picture, its colour taken from its name, for any image URL the data names. */
    public static Reply image(String name) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }
}
