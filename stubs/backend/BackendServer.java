/*
 * Stand-in, for local runs and tests only: a small working replacement of the organisation's REST
 * server (the one com.galvatro.api.GalvatroApi talks to), which can't be had. It serves the
 * endpoints the app's jobs call, from memory, on 127.0.0.1 only. Start:
 *   java -cp "target/classes:<class path>" backend.BackendServer <port> [seed.json]
 * Tests: new BackendServer().start(0) gives the bound port; stop() ends it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /**
     * The header that carries the session token from sign-in. The app's interceptor sends it
     * under the name of EdDataConstant.xApiTokenHeader.
     */
    static final String TOKEN_HEADER = "x_api_token";

    static final Path DEFAULT_SEED = Paths.get("stubs", "backend", "seed.json");

    private final Path seedFile;
    private HttpServer server;
    private java.util.concurrent.ExecutorService executor;
    Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public BackendServer() {
        this(DEFAULT_SEED);
    }

    public BackendServer(Path seedFile) {
        this.seedFile = seedFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED;
        BackendServer backend = new BackendServer(seed);
        int bound = backend.start(port);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + bound + " (seed " + seed + ")");
    }

    /** Loads the seed and starts listening on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        store = new Store(seedFile);
        routes.clear();
        Routes.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        // The tour SDK's server (package backend.tour) registers its own context, /tour/.
        backend.tour.TourServer.register(server);
        // PubNub's real-time network, as the app's PubNub SDK talks to it (assets' pubnub.origin).
        PubNubServer.register(server, store);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend-replacement");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    private com.sun.net.httpserver.HttpsServer tlsServer;
    private java.security.cert.Certificate tlsCertificate;

    /**
     * Listens on a second port of 127.0.0.1 with TLS, for clients that take https addresses only (the
     * deep-link library), with the same routes; the certificate is made for this run (self-signed, for
     * 127.0.0.1). Returns the bound port; a client trusts tlsCertificate() to reach it.
     */
    public synchronized int startTls(int port) throws Exception {
        java.nio.file.Path keystore = java.nio.file.Files.createTempDirectory("backend-tls").resolve("backend.p12");
        String pass = store.newToken();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-alias", "backend", "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", pass).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(keystore)) {
            keys.load(in, pass.toCharArray());
        }
        java.nio.file.Files.delete(keystore);
        tlsCertificate = keys.getCertificate("backend");
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, pass.toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        tlsServer = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        tlsServer.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        tlsServer.createContext("/", this::handle);
        tlsServer.setExecutor(executor);
        tlsServer.start();
        return tlsServer.getAddress().getPort();
    }

    /** The certificate of the TLS port (see startTls). */
    public java.security.cert.Certificate tlsCertificate() {
        return tlsCertificate;
    }

    public synchronized void stop() {
        if (tlsServer != null) {
            tlsServer.stop(0);
            tlsServer = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Copies of the stored records of one kind ("users", "analytics", ...), for tests that check the server's state. */
    public synchronized java.util.List<JsonObject> records(String kind) {
        java.util.List<JsonObject> copies = new java.util.ArrayList<>();
        for (JsonObject record : store.all(kind)) copies.add(record.deepCopy());
        return copies;
    }

    /** The last e-mail the server sent to the address (as printed: "confirmation_token=..." or "token=..."), or null. */
    public synchronized String lastMail(String address) {
        return store.outbox.get(address);
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    /** A route that needs a signed-in user. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route open without sign-in. */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** An answer with a status other than 200. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = exchange.getRequestMethod();
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                // A literal path wins over one with path variables (users/info over users/{id}).
                if (route.method.equals(method) && (found == null || route.names.size() < found.names.size())) {
                    found = route;
                    matcher = m;
                }
            }
            if (found == null) throw new HttpError(pathKnown ? 405 : 404, "No route for " + method + " " + path);
            Req req = new Req(exchange, readBody(exchange));
            for (int i = 0; i < found.names.size(); i++) {
                req.pathVars.put(found.names.get(i), URLDecoder.decode(matcher.group(i + 1), StandardCharsets.UTF_8));
            }
            synchronized (this) {
                String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
                if (token == null) token = sessionCookie(exchange.getRequestHeaders().getFirst("Cookie"));
                req.token = token;
                String userId = token == null ? null : store.tokens.get(token);
                req.me = userId == null ? null : store.get("users", userId);
                if (!found.open && req.me == null) throw new HttpError(401, "JWTToken is expired or invalid");
                result = found.handler.handle(req);
            }
            if (req.status != 0) status = req.status;
            if (req.sessionCookie != null) exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + req.sessionCookie + "; path=/; HttpOnly");
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            error.addProperty("error", e.getMessage());
            result = error;
        } catch (NumberFormatException e) {
            status = 422;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Not a number: " + e.getMessage());
            error.addProperty("error", "Not a number: " + e.getMessage());
            result = error;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", String.valueOf(e));
            result = error;
            e.printStackTrace();
        }
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = (result instanceof byte[]) ? (byte[]) result
                : gson.toJson(result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The web session cookie (set by a join link): its value is a session token. */
    static final String SESSION_COOKIE = "_galvatro_session";

    private static String sessionCookie(String cookies) {
        if (cookies == null) return null;
        for (String part : cookies.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && SESSION_COOKIE.equals(pair[0])) return pair[1];
        }
        return null;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    // ---- one request ----

    static final class Req {
        final String method;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> pathVars = new LinkedHashMap<>();
        final JsonObject body;
        /** The request body as sent (a stored file's bytes). */
        final byte[] raw;
        final String contentType;
        /** host:port the request was sent to, for URLs the answer names. */
        final String host;
        /** The address the request came from. */
        final String from;
        String token;
        JsonObject me;
        int status;
        /** A session token the answer hands over as the web session cookie. */
        String sessionCookie;

        Req(HttpExchange exchange, byte[] raw) {
            method = exchange.getRequestMethod();
            this.raw = raw;
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
            from = exchange.getRemoteAddress().getAddress().getHostAddress();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type;
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonObject parsed = new JsonObject();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseForm(text, form);
                for (Map.Entry<String, List<String>> e : form.entrySet()) parsed.addProperty(e.getKey(), e.getValue().get(0));
            } else if (type == null || !type.startsWith("multipart/")) {
                try {
                    JsonElement e = text.isBlank() ? null : JsonParser.parseString(text);
                    if (e != null && e.isJsonObject()) parsed = e.getAsJsonObject();
                    else if (e != null) parsed.add("items", e);
                } catch (RuntimeException ignored) {
                    // not JSON: no body values
                }
            }
            body = parsed;
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (key.endsWith("[]")) key = key.substring(0, key.length() - 2);
                into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        String path(String name) {
            return pathVars.get(name);
        }

        /** First value of a query parameter (name without []), or null. */
        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** All values of a query parameter, comma lists split. */
        List<String> qs(String name) {
            List<String> result = new ArrayList<>();
            List<String> values = query.get(name);
            if (values != null) for (String v : values) for (String part : v.split(",")) if (!part.isBlank()) result.add(part.trim());
            return result;
        }

        boolean flag(String name) {
            return "true".equalsIgnoreCase(q(name)) || "1".equals(q(name));
        }

        int num(String name, int otherwise) {
            try {
                String v = q(name);
                return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** A body value under any of the names, looked for at the top and one level down (user, card, ...). */
        String b(String... names) {
            JsonElement e = find(body, names, 2);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        JsonElement bEl(String... names) {
            return find(body, names, 2);
        }

        /** Names match whatever the spelling: card_id, cardId and CARDID are one name. */
        private static String norm(String name) {
            return name.replace("_", "").toLowerCase(java.util.Locale.ROOT);
        }

        static JsonElement find(JsonObject o, String[] names, int depth) {
            for (String name : names) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (!e.getValue().isJsonNull() && norm(e.getKey()).equals(norm(name))) return e.getValue();
                }
            }
            if (depth > 0) for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonObject()) {
                    JsonElement found = find(e.getValue().getAsJsonObject(), names, depth - 1);
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** Body values under any of the names as a list of strings (an array or one value). */
        List<String> bList(String... names) {
            List<String> result = new ArrayList<>();
            JsonElement e = bEl(names);
            if (e == null) return result;
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonPrimitive()) result.add(item.getAsString());
                    else if (item.isJsonObject() && item.getAsJsonObject().has("id")) result.add(item.getAsJsonObject().get("id").getAsString());
                }
            } else if (e.isJsonPrimitive()) {
                for (String part : e.getAsString().split(",")) if (!part.isBlank()) result.add(part.trim());
            }
            return result;
        }
    }
}
