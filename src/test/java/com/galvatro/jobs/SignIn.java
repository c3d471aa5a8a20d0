package com.galvatro.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.R;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.util.pubnub.PubNubMessagingService;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.SingleSubscriber;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * The sign-in job as the program runs it, for the tests of every job area: the program's start
 * (launcher -> welcome screen), "enterprise sign-in", the organisation host (the backend
 * replacement's 127.0.0.1:port) on LoginToOrgActivity, the organisation's e-mail sign-in entry on
 * LoginActivity, then e-mail and password on LoginWithPasswordActivity. The program stores the
 * session itself (user, token, organisation); signIn returns the screen it opens afterwards.
 */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in through the program's screens and returns the screen shown afterwards (home). */
    public static Activity signIn(BackendServer backend, String email, String password) throws Exception {
        return follow(signInIntent(backend, email, password));
    }

    /**
     * Signs in as signIn does, but returns the intent the program starts after sign-in (home, or
     * onboarding for a user who has not finished it) without starting that screen.
     */
    public static Intent signInIntent(BackendServer backend, String email, String password) throws Exception {
        Activity org = follow(welcomeToOrgHost());
        ProgramStart.screen(org, "signin-organisation");
        Activity login = follow(enterOrgHost(org, backend));
        Activity withPassword = follow(chooseEmailSignIn(login));
        ProgramStart.screen(withPassword, "signin-password");
        return enterPassword(withPassword, email, password);
    }

    /** The application of the test that last started the program through this helper. */
    private static Application started;

    /**
     * Starts the program (as installed: its normal permissions granted) and returns the screen it settles on: the
     * welcome screen, also for a second sign-in in one JVM. Each test is a new process (a new application and data
     * directory) for Robolectric, but the JVM keeps the app's one-per-process singletons; a signed-in user of this
     * same test is logged out first, as the settings screen's log-out does.
     */
    public static Activity welcome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android grants an app's normal permissions (network) at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        if (started != app) {
            started = app;
            newProcess();
        } else {
            logOut((GalvaTroApplication) app);
        }
        // The welcome screen is ready once its enterprise sign-in button stands (it starts nothing more by itself).
        return ProgramStart.startProgram(screen -> screen.findViewById(R.id.appCompatButton_launcherFragment_enterpriseSignIn) != null);
    }

    /**
     * Drops the one-per-process singletons an earlier test's application left: the database's open helper (still
     * on that test's data directory, where its session is stored) and the messaging service (which hands that
     * application's session manager its use case at sign-in).
     */
    private static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {SQLiteDatabaseImpl.class, PubNubMessagingService.class}) {
            Field single = type.getDeclaredField(type == SQLiteDatabaseImpl.class ? "sharedHelper" : "instance");
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    /**
     * For a test's @After: ends the WorkManager work this test's application began and drops the one-per-process
     * instances (database helper, messaging service, WorkManager's and Branch's instances), which the next test's
     * application, made before that test begins, would otherwise take over (the old data directory and session, a
     * Branch session that keeps the next launcher waiting).
     */
    public static void reset() throws Exception {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.cancelAllWork().getResult().get();
        androidx.work.WorkQuery running = androidx.work.WorkQuery.fromStates(java.util.Arrays.asList(androidx.work.WorkInfo.State.RUNNING));
        for (int i = 0; i < 50 && !workManager.getWorkInfos(running).get().isEmpty(); i++) {
            idle(1);
        }
        for (Field single : new Field[] {SQLiteDatabaseImpl.class.getDeclaredField("sharedHelper"),
                PubNubMessagingService.class.getDeclaredField("instance"),
                androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                io.branch.referral.Branch.class.getDeclaredField("branchReferral_")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    /** When a user is signed in, logs out as the settings screen does (session-expired event, cause 3) and waits for it. */
    private static void logOut(GalvaTroApplication app) throws InterruptedException {
        if (!signedIn(app)) {
            return;
        }
        SessionExpiredEvent logout = new SessionExpiredEvent();
        logout.logoutType = 3;
        EventBus.getDefault().post(logout);
        for (int i = 0; i < 40 && signedIn(app); i++) {
            idle(1);
        }
        shadowOf(app).clearNextStartedActivities();
        assertTrue("still signed in after log-out", !signedIn(app));
    }

    private static boolean signedIn(GalvaTroApplication app) throws InterruptedException {
        final AtomicReference<Boolean> answer = new AtomicReference<>();
        app.mSessionManagerService.fetchDefault(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isLoggedIn) {
                answer.set(Boolean.TRUE.equals(isLoggedIn));
            }

            @Override
            public void onError(Throwable error) {
                answer.set(false);
            }
        });
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return Boolean.TRUE.equals(answer.get());
    }

    /** Starts the program and taps "enterprise sign-in" on the welcome screen; the intent it starts (LoginToOrgActivity). */
    public static Intent welcomeToOrgHost() throws Exception {
        Activity welcome = welcome();
        ProgramStart.screen(welcome, "signin-welcome");
        return tap(welcome, R.id.appCompatButton_launcherFragment_enterpriseSignIn);
    }

    /** The organisation host (the backend's 127.0.0.1:port, domain as the field's hint names it); the intent started (LoginActivity). */
    public static Intent enterOrgHost(Activity org, BackendServer backend) throws Exception {
        type(org, R.id.org_name, "127.0.0.1:" + backend.port());
        type(org, R.id.domain_name, "localhost");
        return tap(org, R.id.button_login_to_org);
    }

    /** The organisation's e-mail entry among its sign-in methods on LoginActivity; the intent started (LoginWithPasswordActivity). */
    public static Intent chooseEmailSignIn(Activity login) throws Exception {
        RecyclerView methods = login.findViewById(R.id.org_third_party_login_rv);
        methods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        methods.layout(0, 0, 1080, methods.getMeasuredHeight());
        // The rows stand in the order of the organisation's sign-in methods (the screen's intent extra).
        Organization organization = (Organization) login.getIntent().getSerializableExtra("organization");
        for (int i = 0; i < organization.singleSignOns.size() && i < methods.getChildCount(); i++) {
            if ("email".equalsIgnoreCase(organization.singleSignOns.get(i).name)) {
                methods.getChildAt(i).findViewById(R.id.layout_btn_view).performClick();
                return settle(login);
            }
        }
        throw new AssertionError("no e-mail sign-in entry among " + methods.getChildCount() + " rows");
    }

    /** E-mail and password, then "sign in"; the intent the program starts afterwards. */
    public static Intent enterPassword(Activity withPassword, String email, String password) throws Exception {
        type(withPassword, R.id.etv_signup_emailName, email);
        type(withPassword, R.id.etv_signup_password, password);
        return tap(withPassword, R.id.signin_email_button);
    }

    /** The signed-in user the program's session manager holds (null when there is none). */
    public static User storedUser() throws InterruptedException {
        final AtomicReference<User> stored = new AtomicReference<>();
        final java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        ((GalvaTroApplication) RuntimeEnvironment.getApplication()).mSessionManagerService.fetchAll(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                stored.set(user);
                answered.countDown();
            }

            @Override
            public void onError(Throwable error) {
                answered.countDown();
            }
        });
        // the store answers on a worker thread; a loaded machine may take more than a second
        for (int i = 0; i < 20 && answered.getCount() > 0; i++) {
            idle(1);
        }
        return stored.get();
    }

    /** The signed-in user once the session store has written it (it writes on a worker thread after sign-in); fails when none comes. */
    public static User signedInUser() throws InterruptedException {
        User user = storedUser();
        for (int i = 0; user == null && i < 10; i++) {
            idle(1);
            user = storedUser();
        }
        assertNotNull("no signed-in user stored", user);
        return user;
    }

    /** Starts the program from its launcher intent and returns the intent of the screen its start screen routes to. */
    public static Intent restartProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProgramStart.bindsLikeAndroid(app, com.galvatro.domain.service.SDS.class);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        return settle(follow(launch));
    }

    /** Builds the screen from the intent (create, start, resume), runs the looper until it settles, and returns it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1);
        return activity;
    }

    /** Opens the screen an intent names (see open); fails when there is none. */
    public static Activity follow(Intent intent) throws Exception {
        assertNotNull("the program started no screen", intent);
        assertNotNull("the program started no screen", intent.getComponent());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(type, intent);
    }

    /** performClick on the view (which must be enabled) and settle; the intent of the screen the program starts, or null. */
    public static Intent tap(Activity activity, int viewId) throws InterruptedException {
        View view = activity.findViewById(viewId);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(viewId), view);
        // performClick runs the listener even on a disabled view, which no user can tap.
        assertTrue("disabled: " + activity.getResources().getResourceEntryName(viewId), view.isEnabled());
        view.performClick();
        return settle(activity);
    }

    public static void type(Activity activity, int viewId, String text) {
        EditText field = activity.findViewById(viewId);
        assertNotNull("no field " + activity.getResources().getResourceEntryName(viewId), field);
        field.setText(text);
    }

    /**
     * Runs the main looper, with time for background work, until the program starts another screen
     * (returned and taken off the started list) or about 10 s have passed (null).
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper for the given seconds of its clock, with short pauses for background threads. */
    public static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
        }
    }
}
