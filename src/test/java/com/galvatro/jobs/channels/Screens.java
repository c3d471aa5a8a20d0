package com.galvatro.jobs.channels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.ProgramStart;
import com.galvatro.jobs.SignIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** Shared set-up of the channel and group job tests: the backend replacement, a signed-in user, screens and lists. */
final class Screens {

    private Screens() {
    }

    /**
     * Android's runtime always has a default uncaught-exception handler (it ends the app), which GalvaTroApplication
     * hands on to; the JVM has none. This one stands where Android's would: the exception ends the test.
     */
    static void crashesAsOnAndroid() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            });
        }
    }

    /** A signed-in user: the program holds the session; the test reads the backend's state as that user. */
    static final class Account {
        final String email;
        final String password;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /** Signs the user in through the program's sign-in screens (jobs/SignIn), which store the session. */
    static Account signIn(BackendServer backend, String email, String password) throws Exception {
        if (Boolean.getBoolean("jobs.trace")) {
            // The app's own error logs (Timber, written only while enableFlag is set), for tracing a job.
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    System.out.println("TRACE " + message);
                }
            });
        }
        SignIn.signInIntent(backend, email, password);
        return new Account(email, password);
    }

    /** The backend's answer to GET path, asked as the signed-in user (to read the backend's state). */
    static com.google.gson.JsonArray getArray(BackendServer backend, Account account, String path) throws Exception {
        return JsonParser.parseString(as(backend, account.email, account.password, "GET", path, null).toString()).getAsJsonArray();
    }

    static JsonObject get(BackendServer backend, Account account, String path) throws Exception {
        return as(backend, account.email, account.password, "GET", path, null).getAsJsonObject();
    }

    /** Another user's request to the backend (a precondition a test needs, e.g. an invitation): signs in over HTTP, then sends. */
    static com.google.gson.JsonElement as(BackendServer backend, String email, String password, String method, String path, String json) throws Exception {
        JsonObject signIn = send(backend, null, "POST", "/auth/users/sign_in", "{\"user\":{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}}").getAsJsonObject();
        return send(backend, signIn.get("jwtToken").getAsString(), method, path, json);
    }

    private static com.google.gson.JsonElement send(BackendServer backend, String token, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("x_api_token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper, with time for the background threads, until the requests have come back. */
    static void settle() throws InterruptedException {
        for (int round = 0; round < 8; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    static List<String> texts(Activity activity) {
        return ProgramStart.texts(activity.getWindow().getDecorView());
    }

    /** The texts of a list's rows, bound by its own adapter (the list is laid out at a fixed size first). */
    static List<String> rows(Activity activity, int listId) {
        RecyclerView list = shown(activity.getWindow().getDecorView(), listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return ProgramStart.texts(list);
    }

    /** The laid-out row of a list (see rows) that shows the text. */
    static View row(Activity activity, int listId, String text) {
        rows(activity, listId);
        RecyclerView list = shown(activity.getWindow().getDecorView(), listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramStart.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No row shows " + text + ": " + rows(activity, listId));
    }

    /** The first view with the id whose ancestors are all visible, on a pager's current page. */
    @SuppressWarnings("unchecked")
    static <V extends View> V shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return (V) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A pager's pages stand side by side: only the page scrolled into view counts.
                if (group instanceof androidx.viewpager.widget.ViewPager && pageOf(group.getChildAt(i)) != ((androidx.viewpager.widget.ViewPager) group).getCurrentItem()) continue;
                View found = shown(group.getChildAt(i), id);
                if (found != null) return (V) found;
            }
        }
        return null;
    }

    /** The shown view whose text is the given one. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page position a ViewPager gave its child (ViewPager.LayoutParams.position, which it keeps to itself). */
    private static int pageOf(View page) {
        try {
            java.lang.reflect.Field position = androidx.viewpager.widget.ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(page.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row showing the text in the list of the dialog shown last (a bottom sheet of options). */
    static void chooseInSheet(int listId, String text) throws InterruptedException {
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView list = shown(sheet.getWindow().getDecorView(), listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        View option = withText(list, text);
        if (option == null) throw new AssertionError("No option " + text + ": " + ProgramStart.texts(list));
        // The text when it listens for taps, else its row.
        View row = option;
        while (!row.hasOnClickListeners() && row.getParent() != list) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    /** Confirms the alert shown last (its positive button). */
    static void confirm() throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }
}
