package com.galvatro.jobs.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.jobs.SignIn;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Shared set-up of the pathway, search and profile jobs: the backend replacement, and the signed-in session that the sign-in job (jobs/SignIn) stores. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileJobs {

    protected BackendServer server;
    protected GalvaTroApplication app;
    protected User me;
    protected Organization organization;
    /** The screen the signed-in user is on; navigators start the next screens from it. */
    protected Activity host;

    @Before
    public void signedIn() throws Exception {
        server = new BackendServer();
        server.start(port());
        app = (GalvaTroApplication) RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("UNCAUGHT on " + thread.getName() + ": " + error);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        });
        if (Boolean.getBoolean("jobs.debug")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    System.out.println("TIMBER " + message + (t == null ? "" : " " + t));
                }
            });
        }
        // After the badge tests the program's start can find the earlier test's session (it stops on the reception
        // screen, signed in); the welcome screen asked for a second time logs such a user out first, as Settings does.
        SignIn.welcome();
        SignIn.signInIntent(server, account()[0], account()[1]);
        me = SignIn.signedInUser();
        organization = (Organization) await(into(result -> app.mSessionManagerService.fetchByCode(result, me.organizationId)));
        shadowOf(app).clearNextStartedActivities();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The backend replacement's port: any free one, unless a job's screens reach the organisation's other services at the
     * fixed address the app's services.properties names (http://127.0.0.1:8080/...).
     */
    protected int port() {
        return 0;
    }

    /** Who signs in: the learner, unless a job needs another seed user. */
    protected String[] account() {
        return new String[] {"learner@acme.test", "Learner#2024"};
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        SignIn.reset();
    }

    /** The signed-in user completes a card (as its own screen's mark-as-complete does). */
    protected void complete(String cardId) throws Exception {
        java.net.HttpURLConnection request = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/api/v2/cards/" + cardId + "/complete").openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("x_api_token", me.jwtToken);
        org.junit.Assert.assertEquals(200, request.getResponseCode());
    }

    /** Loads the card through the program's GetCard chain (which keeps it in the card cache), as the lists hold it. */
    protected Card card(String cardId) {
        GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(app);
        GetCard getCard = new GetCard(new DetailedCardDataRepository(new DetailedCardDataStoreFactory(app, cloud,
                new SQLiteDatabaseImpl(app), InMemoryCacheImpl.getInstance(app))), new JobExecutor(),
                (PostExecutionThread) AndroidSchedulers::mainThread);
        AtomicReference<Object> result = new AtomicReference<>();
        getCard.loadCard(into(result), cardId, true, 0, null);
        Card card = (Card) await(result);
        idle(1);
        return card;
    }

    /** The screen that the last navigator call started, created and run until it settles. */
    protected Activity started() throws Exception {
        idle(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return open(intent);
    }

    protected Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(3);
        return activity;
    }

    private final java.util.Map<Class<?>, android.app.Service> services = new java.util.HashMap<>();

    /** Hands the service intents the app started to their services, as Android does (Robolectric only records them). */
    protected void runStartedServices() throws Exception {
        idle(1);
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
            if (!services.containsKey(type)) {
                services.put(type, Robolectric.buildService(type, intent).create().get());
            }
            services.get(type).onStartCommand(intent, 0, 1);
            idle(1);
        }
    }

    protected static void idle(int rounds) {
        for (int i = 0; i < rounds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the looper, with time for background work, until the condition holds or 20 s have passed (as await waits for a
     * result): what a screen or the server gets in the background comes later on a busy machine.
     */
    protected static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(1);
        }
    }

    /** The screen shows the text, once it has come (up to the bound of until). */
    protected static void awaitShows(Activity activity, String text) {
        until(() -> texts(activity).stream().anyMatch(t -> t.contains(text)));
        assertShows(activity, text);
    }

    protected static List<String> texts(Activity activity) {
        return ProgramStart.texts(activity.getWindow().getDecorView());
    }

    protected static void assertShows(Activity activity, String text) {
        List<String> texts = texts(activity);
        assertTrue(text + " not in " + texts, texts.stream().anyMatch(t -> t.contains(text)));
    }

    /** Taps the option with the title in the sheet shown last (a card's ⋮ menu). */
    public static void choose(int title) {
        idle(1);
        android.view.View option = withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(title));
        assertNotNull("no option " + RuntimeEnvironment.getApplication().getString(title), option);
        while (!option.hasOnClickListeners()) option = (android.view.View) option.getParent();
        option.performClick();
        idle(2);
    }

    protected static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the backend holds the card as promoted (official). */
    protected boolean promoted(String cardId) {
        return server.records("cards").stream().anyMatch(c -> c.get("id").getAsString().equals(cardId)
                && c.has("isOfficial") && c.get("isOfficial").getAsBoolean());
    }

    protected static <T> SingleSubscriber<T> into(AtomicReference<Object> result) {
        return new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value == null ? "null" : value);
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
            }
        };
    }

    /** The answer a session-manager call gives its subscriber. */
    private static AtomicReference<Object> into(java.util.function.Consumer<SingleSubscriber<Object>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(into(result));
        return result;
    }

    protected static Object await(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no result in time", result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return result.get();
    }
}
