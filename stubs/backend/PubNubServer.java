/*
 * Stand-in, for local runs and tests only: the part of PubNub's real-time network that the app's served
 * PubNub SDK (com.pubnub:pubnub-gson 4.x) uses, which can't be had here. register(server, store) adds its
 * contexts to the backend replacement's server; the app's PNConfiguration origin (assets' pubnub.origin)
 * names it. In memory: a message published to a channel gets a time token and is kept; a subscriber's
 * long poll (from its last time token) is answered with the channel's newer messages, or waits for the
 * next one (then answers empty with the same token, and the SDK polls again). Keys are the organisation's
 * pubnubKeys (seed); others are refused as PubNub refuses them.
 *   GET /v2/subscribe/{subKey}/{channels}/0?tt=&tr=&uuid=   {"t":{"t":token,"r":region},"m":[message...]}
 *   GET /publish/{pubKey}/{subKey}/0/{channel}/0/{json}?uuid=   [1,"Sent",token]   (POST: json as body)
 *   GET /v2/presence/sub-key/{subKey}/channel/{channels}/leave|heartbeat   {"status":200,"message":"OK",...}
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class PubNubServer {

    /** How long a subscribe poll waits for a message before it is answered empty. */
    private static final long POLL_SECONDS = 20;
    private static final String REGION = "1";

    private final Store store;
    /** Published messages, oldest first, as the subscribe answer carries them. */
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<Poll> waiting = new ArrayList<>();
    /** One for every server of the process: it only answers expired polls. */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "pubnub-replacement");
        thread.setDaemon(true);
        return thread;
    });
    private long lastToken;

    private static final class Poll {
        final HttpExchange exchange;
        final List<String> channels;
        final long since;

        Poll(HttpExchange exchange, List<String> channels, long since) {
            this.exchange = exchange;
            this.channels = channels;
            this.since = since;
        }
    }

    private PubNubServer(Store store) {
        this.store = store;
    }

    static void register(HttpServer server, Store store) {
        PubNubServer pubnub = new PubNubServer(store);
        server.createContext("/v2/subscribe/", pubnub::subscribe);
        server.createContext("/publish/", pubnub::publish);
        server.createContext("/v2/presence/", pubnub::presence);
    }

    /** The path's segments after the context, each decoded ('+' stays '+', as the SDK sends it). */
    private static List<String> segments(HttpExchange exchange) {
        List<String> parts = new ArrayList<>();
        for (String raw : exchange.getRequestURI().getRawPath().split("/")) {
            if (!raw.isEmpty()) parts.add(URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private String key(String name) {
        JsonObject keys = store.organization.getAsJsonObject("pubnubKeys");
        return keys == null || !keys.has(name) ? null : keys.get(name).getAsString();
    }

    /** A new time token (100 ns units since 1970), later than every one before. */
    private synchronized long token() {
        lastToken = Math.max(lastToken + 1, System.currentTimeMillis() * 10_000L);
        return lastToken;
    }

    private static JsonArray arrayOf(Object... items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            if (item instanceof Number) array.add((Number) item);
            else array.add(String.valueOf(item));
        }
        return array;
    }

    private static JsonObject refusal(int status, String message, String service) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", message);
        error.addProperty("error", true);
        error.addProperty("service", service);
        return error;
    }

    // GET /v2/subscribe/{subKey}/{channels}/0
    private void subscribe(HttpExchange exchange) throws IOException {
        List<String> path = segments(exchange);
        if (path.size() < 5 || !path.get(2).equals(key("subscribe"))) {
            reply(exchange, 400, refusal(400, "Invalid Subscribe Key", "Access Manager"));
            return;
        }
        List<String> channels = Arrays.asList(path.get(3).split(","));
        String tt = query(exchange).get("tt");
        long since = tt == null || tt.isEmpty() ? 0 : Long.parseLong(tt);
        JsonObject answer;
        synchronized (this) {
            if (since == 0) {
                // The first poll: the current time token, from which the next poll waits.
                answer = envelope(token(), new JsonArray());
            } else {
                answer = newer(channels, since);
                if (answer == null) {
                    Poll poll = new Poll(exchange, channels, since);
                    waiting.add(poll);
                    timer.schedule(() -> expire(poll), POLL_SECONDS, TimeUnit.SECONDS);
                    return;
                }
            }
        }
        reply(exchange, 200, answer);
    }

    /** The subscribe answer with the channels' messages after the token, or null when there are none. */
    private JsonObject newer(List<String> channels, long since) {
        JsonArray found = new JsonArray();
        long last = since;
        for (JsonObject message : messages) {
            long at = message.getAsJsonObject("p").get("t").getAsLong();
            if (at > since && channels.contains(message.get("c").getAsString())) {
                found.add(message);
                last = Math.max(last, at);
            }
        }
        return found.size() == 0 ? null : envelope(last, found);
    }

    private static JsonObject envelope(long token, JsonArray found) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("t", String.valueOf(token));
        metadata.addProperty("r", Integer.parseInt(REGION));
        JsonObject envelope = new JsonObject();
        envelope.add("t", metadata);
        envelope.add("m", found);
        return envelope;
    }

    private void expire(Poll poll) {
        synchronized (this) {
            if (!waiting.remove(poll)) return;
        }
        reply(poll.exchange, 200, envelope(poll.since, new JsonArray()));
    }

    // GET /publish/{pubKey}/{subKey}/0/{channel}/0/{message}; POST /publish/{pubKey}/{subKey}/0/{channel}/0 with the message as body
    private void publish(HttpExchange exchange) throws IOException {
        List<String> path = segments(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.size() < 6 || !path.get(1).equals(key("publish")) || !path.get(2).equals(key("subscribe"))) {
            reply(exchange, 400, refusal(400, "Invalid Key", "Access Manager"));
            return;
        }
        String text = path.size() > 6 ? path.get(6) : new String(body, StandardCharsets.UTF_8);
        JsonElement payload;
        try {
            payload = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            reply(exchange, 400, arrayOf(0, "Invalid JSON", token()));
            return;
        }
        String channel = path.get(4);
        String uuid = query(exchange).get("uuid");
        List<Poll> answered = new ArrayList<>();
        List<JsonObject> answers = new ArrayList<>();
        long at;
        synchronized (this) {
            at = token();
            JsonObject publishedAt = new JsonObject();
            publishedAt.addProperty("t", String.valueOf(at));
            publishedAt.addProperty("r", Integer.parseInt(REGION));
            JsonObject message = new JsonObject();
            message.addProperty("a", REGION);
            message.addProperty("f", 0);
            if (uuid != null) message.addProperty("i", uuid);
            message.add("p", publishedAt);
            message.addProperty("k", path.get(2));
            message.addProperty("c", channel);
            message.add("d", payload);
            message.addProperty("b", channel);
            messages.add(message);
            for (Iterator<Poll> it = waiting.iterator(); it.hasNext(); ) {
                Poll poll = it.next();
                JsonObject answer = newer(poll.channels, poll.since);
                if (answer != null) {
                    it.remove();
                    answered.add(poll);
                    answers.add(answer);
                }
            }
        }
        for (int i = 0; i < answered.size(); i++) reply(answered.get(i).exchange, 200, answers.get(i));
        reply(exchange, 200, arrayOf(1, "Sent", String.valueOf(at)));
    }

    // GET /v2/presence/sub-key/{subKey}/channel/{channels}/{leave|heartbeat}
    private void presence(HttpExchange exchange) throws IOException {
        List<String> path = segments(exchange);
        if (path.size() < 7 || !path.get(3).equals(key("subscribe"))) {
            reply(exchange, 400, refusal(400, "Invalid Subscribe Key", "Presence"));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "OK");
        if ("leave".equals(path.get(6))) answer.addProperty("action", "leave");
        answer.addProperty("service", "Presence");
        reply(exchange, 200, answer);
    }

    private void reply(HttpExchange exchange, int status, JsonElement answer) {
        if (Boolean.getBoolean("backend.log")) {
            System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + answer);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            // The client is gone (its poll was cancelled): nothing to answer.
            exchange.close();
        }
    }
}
