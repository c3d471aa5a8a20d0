/*
 * Stand-in, for local runs and tests only: the in-memory data of the local replacement of the
 * organisation's REST server (see BackendServer). It is not the organisation's server and keeps
 * nothing on disk: it starts from the seed file and lives as long as the process.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of JSON objects by kind ("users", "cards", "channels", "teams", "comments", ...), each
 * keyed by id in insertion order, plus relations between two ids ("vote" user→card, "follow"
 * user→user, ...) that remember when they were made. All access goes through the server's lock.
 */
final class Store {

    final JsonObject organization;
    final List<JsonObject> configs = new ArrayList<>();
    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** kind → a → (b → time made), insertion ordered. */
    private final Map<String, Map<String, LinkedHashMap<String, String>>> relations = new HashMap<>();
    /** session token → user id. */
    final Map<String, String> tokens = new HashMap<>();
    /** one-time token (magic link, confirmation, join) → user id. */
    final Map<String, String> oneTimeTokens = new HashMap<>();
    /**
     * "provider:token" → e-mail of the provider account it was handed out for (Google server auth codes, Facebook and
     * LinkedIn access tokens): stands for the providers' token services, which this server can't reach.
     */
    final Map<String, String> providerGrants = new HashMap<>();
    /** e-mail address → the last e-mail sent to it (the printed confirmation / magic-link mail). */
    final Map<String, String> outbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        organization = seed.has("organization") ? seed.getAsJsonObject("organization") : new JsonObject();
        if (seed.has("configs")) for (JsonElement e : seed.getAsJsonArray("configs")) configs.add(e.getAsJsonObject());
        // Invitations the organisation has e-mailed: their join links carry the welcome token.
        if (seed.has("invitations")) for (JsonElement e : seed.getAsJsonArray("invitations")) {
            oneTimeTokens.put(e.getAsJsonObject().get("welcomeToken").getAsString(), e.getAsJsonObject().get("userId").getAsString());
        }
        for (String kind : new String[]{"users", "channels", "teams", "cards", "notifications", "assignments", "dialcodes", "occupations", "taxonomy", "pincodes", "dbtOptions", "languages", "announcements", "ledgers", "sources"}) {
            if (!seed.has(kind)) continue;
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("createdAt")) o.addProperty("createdAt", now());
                put(kind, o);
            }
        }
        // Relations given in the seed as id lists on the objects.
        for (JsonObject t : all("teams")) {
            for (String u : ids(t, "memberIds")) relate("member", t.get("id").getAsString(), u);
            for (String u : ids(t, "adminIds")) relate("teamAdmin", t.get("id").getAsString(), u);
            for (String c : ids(t, "channelIds")) relate("teamChannel", t.get("id").getAsString(), c);
        }
        for (JsonObject c : all("channels")) {
            for (String u : ids(c, "curatorIds")) relate("curator", c.get("id").getAsString(), u);
        }
    }

    /** The form in which the server answers its dates: ISO, UTC, with milliseconds. */
    static final java.time.format.DateTimeFormatter ISO = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);

    static String now() {
        return ISO.format(Instant.now());
    }

    /** A date the app sends in pattern, read in zone, in the form the server answers (a day alone is its midnight); as sent when it reads otherwise. */
    static String iso(String value, String pattern, String zone) {
        if (value == null) return null;
        try {
            java.time.format.DateTimeFormatter read = new java.time.format.DateTimeFormatterBuilder().appendPattern(pattern)
                    .parseDefaulting(java.time.temporal.ChronoField.HOUR_OF_DAY, 0).toFormatter();
            return ISO.format(java.time.LocalDateTime.parse(value, read).atZone(java.time.ZoneId.of(zone)));
        } catch (RuntimeException e) {
            return value;
        }
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- tables ----

    private LinkedHashMap<String, JsonObject> table(String kind) {
        return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** Stores o under its "id", giving it the next free id when it has none. */
    JsonObject put(String kind, JsonObject o) {
        String id;
        if (o.has("id") && !o.get("id").isJsonNull()) {
            id = o.get("id").getAsString();
            try {
                lastIds.merge(kind, Integer.parseInt(id), Math::max);
            } catch (NumberFormatException ignored) {
                // non-numeric ids are kept as they are
            }
        } else {
            int next = lastIds.merge(kind, 1, Integer::sum);
            id = String.valueOf(next);
            // Cards carry string ids, the other kinds numbers, as the app's models read them.
            if (kind.equals("cards")) o.addProperty("id", id); else o.addProperty("id", next);
        }
        table(kind).put(id, o);
        return o;
    }

    JsonObject get(String kind, String id) {
        return id == null ? null : table(kind).get(id);
    }

    JsonObject remove(String kind, String id) {
        return table(kind).remove(id);
    }

    List<JsonObject> all(String kind) {
        return new ArrayList<>(table(kind).values());
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : table("users").values()) {
            if (u.has("email") && u.get("email").getAsString().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    // ---- relations ----

    boolean relate(String kind, String a, String b) {
        LinkedHashMap<String, String> m = relations.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(a, k -> new LinkedHashMap<>());
        return m.putIfAbsent(b, now()) == null;
    }

    boolean unrelate(String kind, String a, String b) {
        Map<String, LinkedHashMap<String, String>> byA = relations.get(kind);
        return byA != null && byA.containsKey(a) && byA.get(a).remove(b) != null;
    }

    boolean related(String kind, String a, String b) {
        return when(kind, a, b) != null;
    }

    /** The time the relation was made, or null. */
    String when(String kind, String a, String b) {
        Map<String, LinkedHashMap<String, String>> byA = relations.get(kind);
        return byA == null || !byA.containsKey(a) ? null : byA.get(a).get(b);
    }

    /** Every b related to a, oldest first. */
    List<String> targets(String kind, String a) {
        Map<String, LinkedHashMap<String, String>> byA = relations.get(kind);
        return byA == null || !byA.containsKey(a) ? new ArrayList<>() : new ArrayList<>(byA.get(a).keySet());
    }

    /** Every a related to b. */
    List<String> sources(String kind, String b) {
        List<String> result = new ArrayList<>();
        Map<String, LinkedHashMap<String, String>> byA = relations.get(kind);
        if (byA != null) for (Map.Entry<String, LinkedHashMap<String, String>> e : byA.entrySet()) {
            if (e.getValue().containsKey(b)) result.add(e.getKey());
        }
        return result;
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> result = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) if (!e.isJsonNull()) result.add(e.getAsString());
        }
        return result;
    }

    static JsonArray array(List<String> ids, boolean numbers) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            if (numbers) a.add(Integer.parseInt(id)); else a.add(id);
        }
        return a;
    }
}
