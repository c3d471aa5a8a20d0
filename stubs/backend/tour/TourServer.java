// Replacement of the tour SDK's server for local runs and tests. register(server) adds the
// context "/tour/" to a JDK HttpServer; a host points the SDK at http://<host>:<port>/tour/
// (FloatingOverlayManager.Builder.serverUrl). It does the real work in memory (TourStore):
// organisation-key and password login (a wrong password is refused), two-factor OTP, forgot
// password, token refresh, applications, categories, guides, steps, media uploads, analytics.
// Every call after login must carry the session's access token in the AccessToken header.
package backend.tour;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TourServer {

    public static final String CONTEXT = "/tour/";
    static final int OK = 1000;
    static final int LOGIN_FAILED = 1002;
    static final int SESSION_EXPIRED = 1007;
    static final int NOT_FOUND = 1004;
    static final int BAD_REQUEST = 1005;
    static final int OTP_REQUIRED = 1015;
    static final int OTP_INVALID = 1016;

    private static final Gson GSON = new Gson();

    private final TourStore store;

    public TourServer(TourStore store) {
        this.store = store;
    }

    /**
     * Adds the tour server's context, with freshly seeded data, to the given server.
     */
    public static void register(HttpServer server) {
        register(server, new TourStore());
    }

    /**
     * The same with a given store, so a test can read what the server kept (e.g. the one-time
     * code it "mailed").
     */
    public static void register(HttpServer server, TourStore store) {
        TourServer tourServer = new TourServer(store);
        server.createContext(CONTEXT, tourServer::handle);
    }

    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static class HttpError extends RuntimeException {
        final int status;
        final int code;

        HttpError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            synchronized (store) {
                reply = route(exchange);
            }
        } catch (HttpError e) {
            reply = json(e.status, error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            reply = json(400, error(BAD_REQUEST, "Bad request: " + e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring(CONTEXT.length());
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String m = method + " " + path;

        // ---- calls without a session ----
        switch (m) {
            case "POST user/login/organization": return loginWithOrganization(ex);
            case "POST user/login": return loginWithPassword(jsonBody(body));
            case "POST user/login/sso": return loginWithSso(ex);
            case "POST user/login/otp/verify": return verifyOtp(jsonBody(body));
            case "POST user/login/otp/resend": return resendOtp(jsonBody(body));
            case "POST user/forgot-password": return forgotPassword(query(new String(body, StandardCharsets.UTF_8)));
            case "POST user/token/refresh": return refreshToken(ex);
            case "POST event/v1/client/register": return registerClient();
            case "POST event/v1/client/secret": return clientSecret(jsonBody(body));
            case "POST event/v1/push": return pushEvents(jsonBody(body));
            default: break;
        }
        if (method.equals("PUT") && path.startsWith("media/blob/")) {
            String id = path.substring("media/blob/".length());
            String comp = query.getOrDefault("comp", "");
            if (comp.equals("block")) {
                store.blocks.put(id + "/" + query.getOrDefault("blockId", "").trim(), body);
            } else if (comp.equals("blocklist")) {
                // Azure-style commit: the listed blocks, in order, become the file.
                java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
                // Only <Latest> entries are read here; the <Committed> and <Uncommitted> entries
                // that Azure's Put Block List also accepts are ignored, so blocks named that way
                // are left out of the file.
                java.util.regex.Matcher latest = java.util.regex.Pattern.compile("<Latest>([^<]*)</Latest>")
                        .matcher(new String(body, StandardCharsets.UTF_8));
                while (latest.find()) {
                    byte[] block = store.blocks.remove(id + "/" + latest.group(1).trim());
                    if (block == null) throw new HttpError(400, BAD_REQUEST, "No such block " + latest.group(1).trim());
                    file.write(block);
                }
                store.files.put(id, file.toByteArray());
            } else {
                store.files.put(id, body);
            }
            // Each blob PUT here answers 201 with the JSON body {}, where Azure's Put Block, Put
            // Block List and Put Blob answer 201 with an empty body.
            return json(201, new JsonObject());
        }
        if (method.equals("GET") && path.startsWith("media/files/")) {
            byte[] file = store.files.get(path.substring("media/files/".length()));
            if (file == null) throw new HttpError(404, NOT_FOUND, "No such file");
            return new Reply(200, "application/octet-stream", file);
        }

        // ---- calls that need the session's access token ----
        TourStore.Session session = store.sessionsByAccess.get(ex.getRequestHeaders().getFirst("AccessToken"));
        if (session == null) throw new HttpError(401, SESSION_EXPIRED, "Session expired, please log in again");

        switch (m) {
            case "GET organization/cdn-signature": return cdnSignature(query);
            case "GET applications": return applications(ex.getRequestHeaders().getFirst("Host"), query);
            case "GET categories": return listCategories(query);
            case "POST categories": return createCategory(session, jsonBody(body));
            case "PUT categories": return editCategory(jsonBody(body));
            case "POST categories/delete": return deleteCategory(jsonBody(body));
            case "POST categories/publish": return publishCategory(jsonBody(body));
            case "GET tours": return listGuides(query);
            case "GET tours/list": return listTours(query);
            case "GET tours/audio": return audio(query);
            case "POST tours": return createTour(session, jsonBody(body));
            case "PUT tours": return editTour(jsonBody(body));
            case "POST tours/delete": return deleteTour(jsonBody(body));
            case "POST tours/publish": return toggleTour(jsonBody(body), "is_published");
            case "POST tours/unlock": return toggleTour(jsonBody(body), "is_locked");
            case "POST steps": return saveStep(jsonBody(body), true);
            case "PUT steps": return saveStep(jsonBody(body), false);
            case "POST steps/order": return reorderSteps(jsonBody(body));
            case "POST steps/delete": return deleteSteps(jsonBody(body));
            case "POST media/image": return uploadImage(ex, body);
            case "POST media/image/base64": return uploadBase64Image(jsonBody(body));
            case "GET media/video/upload-path": return videoUploadPath(ex);
            default: break;
        }
        if (method.equals("GET") && path.matches("tours/\\d+(/steps)?")) {
            return tour(path.split("/")[1]);
        }
        throw new HttpError(404, NOT_FOUND, "No such endpoint: " + m);
    }

    // ---------------------------------------------------------------- session

    private Reply loginWithOrganization(HttpExchange ex) {
        String orgKey = verifyOrganizationJwt(ex.getRequestHeaders().getFirst("Authorization"));
        TourStore.User guest = store.guestOf(orgKey);
        if (guest == null) throw new HttpError(401, LOGIN_FAILED, "OrganizationKey or SecretKey invalid");
        return json(200, loginReply(store.openSession(guest)));
    }

    private Reply loginWithPassword(JsonObject body) {
        String email = str(body, "email_id");
        String password = str(body, "password");
        TourStore.User user = email == null ? null : store.usersByEmail.get(email.trim().toLowerCase());
        if (user == null || user.password == null || !constantTimeEquals(user.password, password)) {
            throw new HttpError(401, LOGIN_FAILED, "The email or password you entered is incorrect.");
        }
        if (user.dualAuth) {
            TourStore.Otp otp = new TourStore.Otp();
            otp.user = user;
            otp.code = store.newOtpCode();
            String token = store.newToken();
            store.otps.put(token, otp);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject reply = ok("A one-time code was sent to " + user.email);
            reply.addProperty("code", OTP_REQUIRED);
            reply.add("data", data);
            return json(200, reply);
        }
        return json(200, loginReply(store.openSession(user)));
    }

    private Reply loginWithSso(HttpExchange ex) {
        String platformToken = ex.getRequestHeaders().getFirst("GalvatroToken");
        if (!TourStore.PLATFORM_TOKEN.equals(platformToken)) {
            throw new HttpError(401, LOGIN_FAILED, "Single sign-on token not accepted");
        }
        return json(200, loginReply(store.openSession(store.usersByEmail.get(TourStore.OWNER_EMAIL))));
    }

    private Reply verifyOtp(JsonObject body) {
        TourStore.Otp otp = store.otps.get(str(body, "token"));
        if (otp == null || !otp.code.equals(str(body, "code"))) {
            throw new HttpError(400, OTP_INVALID, "The code you entered is not valid.");
        }
        store.otps.remove(str(body, "token"));
        return json(200, loginReply(store.openSession(otp.user)));
    }

    private Reply resendOtp(JsonObject body) {
        TourStore.Otp otp = store.otps.get(str(body, "token"));
        if (otp == null) throw new HttpError(400, OTP_INVALID, "Please log in again.");
        otp.code = store.newOtpCode();
        return json(200, ok("A new code was sent to " + otp.user.email));
    }

    private Reply forgotPassword(Map<String, String> form) {
        String email = form.get("email_id");
        TourStore.User user = email == null ? null : store.usersByEmail.get(email.trim().toLowerCase());
        if (user == null || user.password == null) throw new HttpError(404, NOT_FOUND, "No account uses this email.");
        store.passwordResets.add(user.email);
        return json(200, ok("A link to reset your password was sent to " + user.email));
    }

    private Reply refreshToken(HttpExchange ex) {
        TourStore.Session old = store.sessionsByRefresh.get(ex.getRequestHeaders().getFirst("RefreshToken"));
        if (old == null) throw new HttpError(401, LOGIN_FAILED, "Refresh token not accepted");
        store.closeSession(old);
        TourStore.Session session = store.openSession(old.user);
        JsonObject data = new JsonObject();
        data.addProperty("accesstoken", session.accessToken);
        data.addProperty("refreshtoken", session.refreshToken);
        JsonObject reply = ok("Token refreshed");
        reply.add("data", data);
        return json(200, reply);
    }

    private JsonObject loginReply(TourStore.Session session) {
        TourStore.User user = session.user;
        JsonObject u = new JsonObject();
        u.addProperty("user_id", user.id);
        u.addProperty("first_name", user.firstName);
        u.addProperty("last_name", user.lastName);
        u.addProperty("name", user.firstName + " " + user.lastName);
        u.addProperty("user_email", user.email);
        u.addProperty("email", user.email);
        u.addProperty("role", user.role);
        u.addProperty("organization_id", TourStore.ORG_ID);
        u.addProperty("accesstoken", session.accessToken);
        u.addProperty("refreshtoken", session.refreshToken);
        u.addProperty("cdn_signature", "?sig=" + session.accessToken.substring(0, 8));
        u.addProperty("cdn_signature_expiry", 3600);
        JsonArray access = new JsonArray();
        for (String app : user.appAccess) access.add(app);
        u.add("app_access", access);
        JsonObject org = new JsonObject();
        org.addProperty("organization_id", TourStore.ORG_ID);
        org.addProperty("name", "Demo organisation");
        u.add("organization", org);
        JsonObject data = new JsonObject();
        data.add("user", u);
        JsonObject reply = ok("Logged in");
        reply.add("data", data);
        return reply;
    }

    /**
     * The organisation login carries an HS256 JWT whose org_key claim names the organisation and
     * which is signed with that organisation's secret. Returns the org key, or null.
     */
    private String verifyOrganizationJwt(String jwt) {
        if (jwt == null) return null;
        String[] parts = jwt.trim().split("\\.");
        if (parts.length != 3) return null;
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            String orgKey = str(claims, "org_key");
            String secret = orgKey == null ? null : store.orgSecrets.get(orgKey);
            if (secret == null) return null;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            return MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2])) ? orgKey : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- analytics

    private Reply registerClient() {
        String clientId = "client-" + store.nextId();
        store.clientSecrets.put(clientId, store.newToken());
        JsonObject data = new JsonObject();
        data.addProperty("app_client_id", clientId);
        return json(200, status(data));
    }

    private Reply clientSecret(JsonObject body) {
        String secret = store.clientSecrets.get(str(body, "app_client_id"));
        if (secret == null) throw new HttpError(404, NOT_FOUND, "Unknown client");
        JsonObject data = new JsonObject();
        data.addProperty("app_client_secret", secret);
        return json(200, status(data));
    }

    private Reply pushEvents(JsonObject body) {
        if (!store.clientSecrets.containsKey(str(body, "app_client_id"))) throw new HttpError(403, BAD_REQUEST, "Unknown client");
        JsonArray payload = body.has("payload") && body.get("payload").isJsonArray() ? body.getAsJsonArray("payload") : new JsonArray();
        for (JsonElement event : payload) store.analyticsEvents.add(event.toString());
        JsonObject data = new JsonObject();
        data.addProperty("message", payload.size() + " events accepted");
        return json(200, status(data));
    }

    // ---------------------------------------------------------------- applications, categories

    private Reply cdnSignature(Map<String, String> query) {
        JsonObject data = new JsonObject();
        data.addProperty("application_id", TourStore.APP_ID);
        data.addProperty("cdn_signature", "?sig=" + store.newToken().substring(0, 8));
        data.addProperty("cdn_signature_expiry", 3600);
        JsonObject reply = ok("CDN signature");
        reply.add("data", data);
        return json(200, reply);
    }

    private Reply applications(String exchangeHost, Map<String, String> query) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> app : store.applications.values()) {
            if (!app.get("organization_id").equals(query.getOrDefault("organization_id", TourStore.ORG_ID))) continue;
            Map<String, Object> item = new LinkedHashMap<>(app);
            if (item.get("image_path") != null) item.put("image_url", fileUrl(exchangeHost, (String) item.get("image_path")));
            list.add(item);
        }
        return json(200, listReply("applications", page(list, query)));
    }

    private Reply listCategories(Map<String, String> query) {
        String appId = query.get("application_id");
        String parentId = query.getOrDefault("parent_id", "0");
        String onlyPublished = query.get("is_publish");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> category : store.categories.values()) {
            if (appId != null && !appId.equals(category.get("application_id"))) continue;
            if (!parentId.equals(category.get("parent_id"))) continue;
            if ("1".equals(onlyPublished) && !"1".equals(category.get("is_published"))) continue;
            list.add(withCounts(category));
        }
        return json(200, listReply("categories", page(list, query)));
    }

    private Map<String, Object> withCounts(Map<String, Object> category) {
        int published = 0, unpublished = 0, children = 0;
        for (Map<String, Object> tour : store.tours.values()) {
            if (category.get("category_id").equals(tour.get("category_id"))) {
                if ("1".equals(tour.get("is_published"))) published++; else unpublished++;
            }
        }
        for (Map<String, Object> c : store.categories.values()) {
            if (category.get("category_id").equals(c.get("parent_id"))) children++;
        }
        category.put("total_publish_tour", String.valueOf(published));
        category.put("total_unpublish_tour", String.valueOf(unpublished));
        category.put("total_sub_category", String.valueOf(children));
        category.put("has_child", children > 0 ? "1" : "0");
        category.put("has_tour", published + unpublished > 0 ? "1" : "0");
        return category;
    }

    private Reply createCategory(TourStore.Session session, JsonObject body) {
        String title = required(body, "category_title");
        Map<String, Object> category = store.newCategory(str(body, "application_id"), str(body, "parent_id"), title,
                str(body, "category_description"), session.user.id);
        return json(200, categoryReply(category, "Folder created"));
    }

    private Reply editCategory(JsonObject body) {
        Map<String, Object> category = category(str(body, "category_id"));
        category.put("category_title", required(body, "category_title"));
        if (body.has("category_description")) category.put("category_description", str(body, "category_description"));
        return json(200, categoryReply(category, "Folder updated"));
    }

    private Reply deleteCategory(JsonObject body) {
        Map<String, Object> category = category(str(body, "category_id"));
        withCounts(category);
        if ("1".equals(category.get("has_tour")) || "1".equals(category.get("has_child"))) {
            throw new HttpError(409, BAD_REQUEST, "Delete the guides and folders inside this folder first.");
        }
        store.categories.remove(category.get("category_id"));
        return json(200, ok("Folder deleted"));
    }

    private Reply publishCategory(JsonObject body) {
        Map<String, Object> category = category(str(body, "category_id"));
        String publish = "1".equals(str(body, "publish")) ? "1" : "0";
        category.put("is_published", publish);
        return json(200, ok(publish.equals("1") ? "Folder published" : "Folder unpublished"));
    }

    private Map<String, Object> category(String id) {
        Map<String, Object> category = id == null ? null : store.categories.get(id);
        if (category == null) throw new HttpError(404, NOT_FOUND, "No such folder");
        return category;
    }

    private JsonObject categoryReply(Map<String, Object> category, String message) {
        JsonObject data = new JsonObject();
        data.add("category", GSON.toJsonTree(withCounts(category)));
        JsonObject reply = ok(message);
        reply.add("data", data);
        return reply;
    }

    // ---------------------------------------------------------------- guides

    private Reply listGuides(Map<String, String> query) {
        String appId = emptyToNull(query.get("application_id"));
        String categoryId = emptyToNull(query.get("category_id"));
        String search = emptyToNull(query.get("search_text"));
        boolean onlyPublished = "1".equals(query.get("published_guides"));
        String tourType = emptyToNull(query.get("tour_type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tour : store.tours.values()) {
            if (appId != null && !appId.equals(tour.get("application_id"))) continue;
            if (categoryId != null && !categoryId.equals(tour.get("category_id"))) continue;
            if (onlyPublished && !"1".equals(tour.get("is_published"))) continue;
            if (tourType != null && !tourType.equals(tour.get("tour_type"))) continue;
            if (search != null) {
                String text = (tour.get("tour_title") + " " + tour.get("tour_description")).toLowerCase();
                if (!text.contains(search.toLowerCase())) continue;
            }
            list.add(tour);
        }
        return json(200, toursReply(page(list, query), list.size()));
    }

    private Reply listTours(Map<String, String> query) {
        String ids = emptyToNull(query.get("category_ids"));
        String except = emptyToNull(query.get("except"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tour : store.tours.values()) {
            if (!"1".equals(tour.get("is_published"))) continue;
            if (ids != null && !List.of(ids.split(",")).contains(String.valueOf(tour.get("category_id")))) continue;
            if (except != null && List.of(except.split(",")).contains(String.valueOf(tour.get("tour_id")))) continue;
            list.add(tour);
        }
        return json(200, toursReply(page(list, query), list.size()));
    }

    private JsonObject toursReply(List<Map<String, Object>> page, int total) {
        JsonObject data = new JsonObject();
        data.add("tours", GSON.toJsonTree(page));
        data.addProperty("total", total);
        JsonObject reply = ok("Guides");
        reply.add("data", data);
        return reply;
    }

    private Reply tour(String tourId) {
        Map<String, Object> tour = tourById(tourId);
        Map<String, Object> full = new LinkedHashMap<>(tour);
        full.put("steps", store.stepsOf(tourId));
        full.put("media_files", new ArrayList<>());
        JsonObject data = new JsonObject();
        data.add("tour", GSON.toJsonTree(full));
        JsonObject reply = ok("Guide");
        reply.add("data", data);
        return json(200, reply);
    }

    private Reply createTour(TourStore.Session session, JsonObject body) {
        String title = required(body, "tour_title");
        String categoryId = str(body, "category_id");
        Map<String, Object> category = category(categoryId);
        Map<String, Object> tour = store.newTour((String) category.get("application_id"), categoryId, title,
                str(body, "tour_description"), str(body, "tour_type") == null ? "mobile" : str(body, "tour_type"), session.user.id);
        if (body.has("tour_settings")) tour.put("tour_settings", str(body, "tour_settings"));
        if (body.has("tour_url")) tour.put("tour_url", str(body, "tour_url"));
        return json(200, tourReply(tour, "Guide created"));
    }

    private Reply editTour(JsonObject body) {
        Map<String, Object> tour = tourById(str(body, "tour_id"));
        tour.put("tour_title", required(body, "tour_title"));
        if (body.has("tour_description")) tour.put("tour_description", str(body, "tour_description"));
        if (body.has("tour_settings")) tour.put("tour_settings", str(body, "tour_settings"));
        return json(200, tourReply(tour, "Guide updated"));
    }

    private Reply deleteTour(JsonObject body) {
        Map<String, Object> tour = tourById(str(body, "tour_id"));
        String tourId = String.valueOf(tour.get("tour_id"));
        for (Map<String, Object> step : store.stepsOf(tourId)) store.steps.remove(step.get("step_id"));
        store.tours.remove(tourId);
        return json(200, ok("Guide deleted"));
    }

    private Reply toggleTour(JsonObject body, String flag) {
        Map<String, Object> tour = tourById(str(body, "tour_id"));
        tour.put(flag, "1".equals(tour.get(flag)) ? "0" : "1");
        return json(200, ok(flag.equals("is_published")
                ? ("1".equals(tour.get(flag)) ? "Guide published" : "Guide unpublished")
                : ("1".equals(tour.get(flag)) ? "Guide locked" : "Guide unlocked")));
    }

    private Map<String, Object> tourById(String id) {
        Map<String, Object> tour = id == null ? null : store.tours.get(id);
        if (tour == null) throw new HttpError(404, NOT_FOUND, "No such guide");
        return tour;
    }

    private JsonObject tourReply(Map<String, Object> tour, String message) {
        JsonObject data = new JsonObject();
        data.add("tour", GSON.toJsonTree(tour));
        JsonObject reply = ok(message);
        reply.add("data", data);
        return reply;
    }

    /**
     * Text to speech: a short WAV clip, as base64, whose length follows the text.
     */
    private Reply audio(Map<String, String> query) {
        String text = query.getOrDefault("text", "");
        int samples = 8000 * Math.max(1, Math.min(10, text.length() / 12 + 1));
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        writeWavHeader(wav, samples);
        for (int i = 0; i < samples; i++) wav.write((int) (128 + 40 * Math.sin(i * 2 * Math.PI * 440 / 8000)));
        JsonObject data = new JsonObject();
        data.addProperty("audio", Base64.getEncoder().encodeToString(wav.toByteArray()));
        JsonObject reply = ok("Audio");
        reply.add("data", data);
        return json(200, reply);
    }

    // ---------------------------------------------------------------- steps

    private Reply saveStep(JsonObject body, boolean create) {
        Map<String, Object> step;
        if (create || str(body, "step_id") == null || !store.steps.containsKey(str(body, "step_id"))) {
            String tourId = str(body, "tour_id");
            tourById(tourId);
            step = store.newStep(tourId, required(body, "step_title"), str(body, "step_description"), str(body, "step_type"));
        } else {
            step = store.steps.get(str(body, "step_id"));
            step.put("step_title", required(body, "step_title"));
        }
        for (String key : new String[]{"step_description", "step_type", "step_audio", "step_audio_text", "step_settings", "step_image", "step_screen", "step_video_id"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) step.put(key, body.get(key).getAsString());
        }
        if (body.has("step_url") && !body.get("step_url").isJsonNull()) step.put("step_video_url", str(body, "step_url"));
        JsonObject data = new JsonObject();
        data.add("step", GSON.toJsonTree(step));
        JsonObject reply = ok(create ? "Step created" : "Step updated");
        reply.add("data", data);
        return json(200, reply);
    }

    /**
     * Body {"tour_id": "..", "json": [{"step_id": "..", "step_order": ".."}, ...]}.
     */
    private Reply reorderSteps(JsonObject body) {
        tourById(str(body, "tour_id"));
        JsonArray order = body.getAsJsonArray("json");
        for (JsonElement element : order) {
            JsonObject entry = element.getAsJsonObject();
            Map<String, Object> step = store.steps.get(str(entry, "step_id"));
            if (step == null || !str(body, "tour_id").equals(String.valueOf(step.get("tour_id")))) {
                throw new HttpError(404, NOT_FOUND, "No such step in this guide");
            }
            step.put("step_order", str(entry, "step_order"));
        }
        return json(200, ok("Step order updated"));
    }

    /**
     * Body {"tour_id": "..", "json": "[\"stepId\", ...]"}; the remaining steps are renumbered.
     */
    private Reply deleteSteps(JsonObject body) {
        String tourId = str(body, "tour_id");
        tourById(tourId);
        JsonArray ids = JsonParser.parseString(str(body, "json")).getAsJsonArray();
        for (JsonElement id : ids) {
            Map<String, Object> step = store.steps.get(id.getAsString());
            if (step == null || !tourId.equals(String.valueOf(step.get("tour_id")))) {
                throw new HttpError(404, NOT_FOUND, "No such step in this guide");
            }
            store.steps.remove(id.getAsString());
        }
        int order = 1;
        for (Map<String, Object> step : store.stepsOf(tourId)) step.put("step_order", String.valueOf(order++));
        store.tours.get(tourId).put("step_count", String.valueOf(order - 1));
        return json(200, ok("Step deleted"));
    }

    // ---------------------------------------------------------------- media

    private Reply uploadImage(HttpExchange ex, byte[] body) {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] image = contentType != null && contentType.startsWith("multipart/") ? firstPart(body, contentType) : body;
        if (image.length == 0) throw new HttpError(400, BAD_REQUEST, "No image in the request");
        return json(200, imageReply(image));
    }

    private Reply uploadBase64Image(JsonObject body) {
        String encoded = null;
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().length() > 16) encoded = entry.getValue().getAsString();
        }
        if (encoded == null) throw new HttpError(400, BAD_REQUEST, "No image in the request");
        int comma = encoded.indexOf(',');
        return json(200, imageReply(Base64.getMimeDecoder().decode(comma >= 0 ? encoded.substring(comma + 1) : encoded)));
    }

    private JsonObject imageReply(byte[] image) {
        String id = store.nextId();
        store.files.put(id, image);
        JsonObject data = new JsonObject();
        data.addProperty("image_id", Integer.parseInt(id));
        data.addProperty("image_path", "media/files/" + id);
        JsonObject reply = ok("Image uploaded");
        reply.add("data", data);
        return reply;
    }

    /**
     * A place to PUT the video to: the blob URL under this server (with a query, as a signed blob
     * URL has, that the client appends its block parameters to), with its file id.
     */
    private Reply videoUploadPath(HttpExchange ex) {
        String id = store.nextId();
        String host = ex.getRequestHeaders().getFirst("Host");
        JsonObject upload = new JsonObject();
        upload.addProperty("file_name", id + ".mp4");
        upload.addProperty("file_id", id);
        upload.addProperty("blob_uri", "http://" + host + CONTEXT + "media/blob/" + id + "?sv=" + store.nextId());
        upload.addProperty("signature", "");
        JsonObject data = new JsonObject();
        data.add("upload_url", upload);
        JsonObject reply = ok("Upload path");
        reply.add("data", data);
        return json(200, reply);
    }

    // ---------------------------------------------------------------- helpers

    private static String fileUrl(String host, String path) {
        return "http://" + host + CONTEXT + path;
    }

    private static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("error", false);
        JsonArray messages = new JsonArray();
        messages.add(message);
        reply.add("message", messages);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error", true);
        JsonArray messages = new JsonArray();
        messages.add(message);
        reply.add("message", messages);
        return reply;
    }

    private static JsonObject status(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject listReply(String key, List<Map<String, Object>> list) {
        JsonObject data = new JsonObject();
        data.add(key, GSON.toJsonTree(list));
        JsonObject reply = ok("OK");
        reply.add("data", data);
        return reply;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> query) {
        int offset = intOr(query.get("offset"), 0);
        int limit = intOr(query.get("limit"), 100);
        if (offset >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + Math.max(0, limit))));
    }

    private static int intOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject jsonBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String required(JsonObject object, String key) {
        String value = str(object, key);
        if (value == null || value.trim().isEmpty()) throw new HttpError(400, BAD_REQUEST, key + " is required");
        return value.trim();
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() || value.equals("null") ? null : value;
    }

    private static boolean constantTimeEquals(String a, String b) {
        return b != null && MessageDigest.isEqual(a.getBytes(StandardCharsets.UTF_8), b.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /**
     * The content of the first part of a multipart body.
     */
    private static byte[] firstPart(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return new byte[0];
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        if (start < 0) return new byte[0];
        int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headersEnd < 0) return new byte[0];
        int contentStart = headersEnd + 4;
        int next = indexOf(body, boundary, contentStart);
        int contentEnd = next < 0 ? body.length : next - 2;
        byte[] part = new byte[Math.max(0, contentEnd - contentStart)];
        System.arraycopy(body, contentStart, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void writeWavHeader(ByteArrayOutputStream out, int samples) {
        int rate = 8000;
        byte[] header = new byte[44];
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        out.write(header, 0, header.length);
    }
}
