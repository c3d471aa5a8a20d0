// Replacement of the tour SDK's server for local runs and tests: its in-memory data (organisations,
// users, sessions, applications, categories, guides, steps, uploaded media, analytics events),
// seeded with one organisation and a few users.
package backend.tour;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TourStore {

    public static final String ORG_ID = "1";
    public static final String ORG_KEY = "demo-org-key";
    public static final String ORG_SECRET = "demo-org-secret";
    public static final String PLATFORM_TOKEN = "demo-platform-token";
    public static final String GUEST_EMAIL = "guest@tour.example";
    public static final String OWNER_EMAIL = "owner@tour.example";
    public static final String OWNER_PASSWORD = "owner-pass-1";
    public static final String OTP_EMAIL = "otp@tour.example";
    public static final String OTP_PASSWORD = "otp-pass-12";
    public static final String APP_ID = "1";
    /** The seeded application's logo: one grey pixel. */
    static final byte[] ONE_PIXEL_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mO4CQAA2wDayV3H9QAAAABJRU5ErkJggg==");

    static class User {
        String id, email, password, firstName, lastName, role;
        boolean dualAuth;
        List<String> appAccess = new ArrayList<>();
    }

    static class Session {
        User user;
        String accessToken, refreshToken;
    }

    static class Otp {
        User user;
        String code;
    }

    final Map<String, String> orgSecrets = new LinkedHashMap<>();
    final Map<String, User> usersByEmail = new LinkedHashMap<>();
    final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    final Map<String, Otp> otps = new LinkedHashMap<>();
    final List<String> passwordResets = new ArrayList<>();
    final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> tours = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> steps = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Uploaded blocks not yet committed into a file, by "fileId/blockId". */
    final Map<String, byte[]> blocks = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> clientSecrets = new LinkedHashMap<>();
    final List<String> analyticsEvents = new ArrayList<>();
    final AtomicInteger ids = new AtomicInteger(100);
    private final SecureRandom random = new SecureRandom();

    public TourStore() {
        orgSecrets.put(ORG_KEY, ORG_SECRET);
        addUser("1", GUEST_EMAIL, null, "Guest", "Player", "user", false);
        User owner = addUser("2", OWNER_EMAIL, OWNER_PASSWORD, "Olive", "Owner", "owner", false);
        owner.appAccess.add(APP_ID);
        User otp = addUser("3", OTP_EMAIL, OTP_PASSWORD, "Otto", "Twofactor", "creator", true);
        otp.appAccess.add(APP_ID);

        Map<String, Object> app = new LinkedHashMap<>();
        app.put("application_id", APP_ID);
        app.put("organization_id", ORG_ID);
        app.put("title", "Demo host app");
        app.put("name", "Demo host app");
        app.put("description", "Guides for the demo host app");
        app.put("is_active", "1");
        app.put("is_default", "1");
        String logoId = nextId();
        files.put(logoId, ONE_PIXEL_PNG);
        app.put("image_id", logoId);
        app.put("image_path", "media/files/" + logoId);
        applications.put(APP_ID, app);

        Map<String, Object> category = newCategory(APP_ID, "0", "Getting started", "First steps in the app", "owner");
        category.put("is_published", "1");
        Map<String, Object> tour = newTour(APP_ID, (String) category.get("category_id"), "Sign in", "How to sign in", "mobile", "2");
        tour.put("is_published", "1");
        // The published guide's steps point at the example host's screen (stubs/sdkexample).
        String hostScreen = "{\"textList\":[\"Host app screen\"],\"activityClassName\":\"sdkexample.ExampleHostActivity\",\"viewClassName\":\"android.widget.TextView\",\"resourceId\":\"0\",\"delay\":0}";
        newStep(String.valueOf(tour.get("tour_id")), "Open the sign-in screen", "Tap the profile icon", "inline").put("step_settings", hostScreen);
        newStep(String.valueOf(tour.get("tour_id")), "Enter your email", "Type the email you registered with", "inline").put("step_settings", hostScreen);
        Map<String, Object> draft = newTour(APP_ID, (String) category.get("category_id"), "Change your picture", "Draft guide", "mobile", "2");
        String draftId = String.valueOf(draft.get("tour_id"));
        newStep(draftId, "Open your profile", "Tap your name", "inline");
        newStep(draftId, "Tap the picture", "Choose a new one", "inline");
        newStep(draftId, "Save", "Tap save", "inline");
    }

    /**
     * The one-time code last sent to the given address: what the user would read in the mail.
     */
    public synchronized String lastOtpCodeFor(String email) {
        String code = null;
        for (Otp otp : otps.values()) {
            if (otp.user.email.equals(email)) code = otp.code;
        }
        return code;
    }

    /**
     * Addresses a password-reset link went to, oldest first.
     */
    public synchronized List<String> passwordResetsSent() {
        return new ArrayList<>(passwordResets);
    }

    /** The id of the folder with this title, or null. */
    public synchronized String categoryIdTitled(String title) {
        for (Map<String, Object> category : categories.values()) {
            if (title.equals(category.get("category_title"))) return (String) category.get("category_id");
        }
        return null;
    }

    /** One field of a folder, as the server holds it; null for an unknown folder. */
    public synchronized String categoryField(String categoryId, String field) {
        Map<String, Object> category = categories.get(categoryId);
        return category == null || category.get(field) == null ? null : String.valueOf(category.get(field));
    }

    /** The id of the guide with this title, or null. */
    public synchronized String tourIdTitled(String title) {
        for (Map<String, Object> tour : tours.values()) {
            if (title.equals(tour.get("tour_title"))) return String.valueOf(tour.get("tour_id"));
        }
        return null;
    }

    /** The titles of a guide's steps, in their order. */
    public synchronized List<String> stepTitles(String tourId) {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> step : stepsOf(tourId)) titles.add((String) step.get("step_title"));
        return titles;
    }

    /** A field of the step at this place in a guide's order. */
    public synchronized Object stepField(String tourId, int index, String field) {
        return stepsOf(tourId).get(index).get(field);
    }

    /** How many media files are stored. */
    public synchronized int fileCount() {
        return files.size();
    }

    /** The bytes stored under a media id, or null. */
    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    /** The event_type of every analytics event pushed so far. */
    public synchronized List<String> analyticsEventTypes() {
        List<String> types = new ArrayList<>();
        for (String event : analyticsEvents) {
            com.google.gson.JsonElement type = com.google.gson.JsonParser.parseString(event).getAsJsonObject().get("event_type");
            types.add(type == null || type.isJsonNull() ? null : type.getAsString());
        }
        return types;
    }

    User addUser(String id, String email, String password, String first, String last, String role, boolean dualAuth) {
        User user = new User();
        user.id = id;
        user.email = email;
        user.password = password;
        user.firstName = first;
        user.lastName = last;
        user.role = role;
        user.dualAuth = dualAuth;
        usersByEmail.put(email, user);
        return user;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    String newOtpCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    Session openSession(User user) {
        Session session = new Session();
        session.user = user;
        session.accessToken = newToken();
        session.refreshToken = newToken();
        sessionsByAccess.put(session.accessToken, session);
        sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    void closeSession(Session session) {
        sessionsByAccess.remove(session.accessToken);
        sessionsByRefresh.remove(session.refreshToken);
    }

    User guestOf(String orgKey) {
        return orgSecrets.containsKey(orgKey) ? usersByEmail.get(GUEST_EMAIL) : null;
    }

    Map<String, Object> newCategory(String applicationId, String parentId, String title, String description, String userId) {
        Map<String, Object> category = new LinkedHashMap<>();
        String id = nextId();
        category.put("category_id", id);
        category.put("application_id", applicationId);
        category.put("organization_id", ORG_ID);
        category.put("parent_id", parentId == null || parentId.isEmpty() ? "0" : parentId);
        category.put("category_title", title);
        category.put("category_description", description);
        category.put("is_published", "0");
        category.put("is_active", "1");
        category.put("has_tour", "0");
        category.put("has_child", "0");
        category.put("user_id", userId);
        category.put("category_order", String.valueOf(categories.size() + 1));
        categories.put(id, category);
        return category;
    }

    Map<String, Object> newTour(String applicationId, String categoryId, String title, String description, String type, String userId) {
        Map<String, Object> tour = new LinkedHashMap<>();
        String id = nextId();
        tour.put("tour_id", Integer.parseInt(id));
        tour.put("application_id", applicationId);
        tour.put("organization_id", ORG_ID);
        tour.put("category_id", categoryId);
        tour.put("tour_title", title);
        tour.put("tour_description", description);
        tour.put("tour_type", type);
        tour.put("type", type);
        tour.put("is_published", "0");
        tour.put("is_locked", "0");
        tour.put("is_active", "1");
        tour.put("is_private", "0");
        tour.put("user_id", userId);
        tour.put("creator_id", userId);
        tour.put("step_count", "0");
        tours.put(id, tour);
        Map<String, Object> category = categories.get(categoryId);
        if (category != null) category.put("has_tour", "1");
        return tour;
    }

    Map<String, Object> newStep(String tourId, String title, String description, String type) {
        Map<String, Object> step = new LinkedHashMap<>();
        String id = nextId();
        step.put("step_id", id);
        step.put("tour_id", tourId);
        step.put("step_title", title);
        step.put("step_description", description);
        step.put("step_type", type);
        step.put("step_order", String.valueOf(stepsOf(tourId).size() + 1));
        Map<String, Object> tour = tours.get(tourId);
        if (tour != null) step.put("application_id", tour.get("application_id"));
        steps.put(id, step);
        if (tour != null) tour.put("step_count", String.valueOf(stepsOf(tourId).size()));
        return step;
    }

    List<Map<String, Object>> stepsOf(String tourId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> step : steps.values()) {
            if (tourId.equals(String.valueOf(step.get("tour_id")))) list.add(step);
        }
        list.sort((a, b) -> Integer.compare(Integer.parseInt((String) a.get("step_order")), Integer.parseInt((String) b.get("step_order"))));
        return list;
    }
}
