package com.galvatro.jobs.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SDS;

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

/** Shared set-up of the pathway, search and profile jobs: the backend replacement, the program's application, a signed-in session. */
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
        int port = server.start(0);
        app = (GalvaTroApplication) RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("UNCAUGHT on " + thread.getName() + ": " + error);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        });
        ProgramStart.bindsLikeAndroid(app, SDS.class);
        // Android grants the manifest's normal permissions at install; Robolectric grants none.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        if (Boolean.getBoolean("jobs.debug")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    System.out.println("TIMBER " + message + (t == null ? "" : " " + t));
                }
            });
        }
        signIn("http://127.0.0.1:" + port, "learner@acme.test", "Learner#2024");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Signs in through the program's data layer and stores the session as the sign-in screens do. */
    private void signIn(String endpoint, String email, String password) throws Exception {
        JobExecutor executor = new JobExecutor();
        PostExecutionThread main = AndroidSchedulers::mainThread;
        RestApiServiceRequest rest = new RestApiServiceRequest(new RestApiServiceDataRepository(
                new RestApiServiceDataStoreFactory(app, new RestApiServiceWorker())), executor, main);
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = endpoint;
        AtomicReference<Object> done = new AtomicReference<>();
        rest.executeSingle(into(done), parameters);
        await(done);
        LoginUserWithPassword login = new LoginUserWithPassword(new LoginUserDataRepository(
                new UserDataStoreFactory(app, new GalvaTroCloudImpl(app)), new UserEntityDataMapper(),
                new OrganizationEntityDataMapper()), executor, main);
        AtomicReference<Object> result = new AtomicReference<>();
        login.execute(into(result), email, password, true);
        me = (User) await(result);
        rest.clearServiceData(me.jwtToken);
        AtomicReference<Object> org = new AtomicReference<>();
        new GalvaTroCloudImpl(app).fetchOrganization().subscribe(into(org));
        organization = OrganizationEntityDataMapper.mapOrganizationEntity((com.galvatro.model.Organization) await(org));
        java.lang.reflect.Field instance = com.galvatro.util.pubnub.PubNubMessagingService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        com.galvatro.util.pubnub.PubNubMessagingService.getInstance(app).initialize();
        app.mSessionManagerService.storeSession(me, EdDataUtility.buildCache(me, me.jwtToken), organization);
        idle(2);
    }

    /** Loads the card through the program's GetCard chain (which keeps it in the card cache), as the lists hold it. */
    protected Card card(String cardId) {
        GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(app);
        GetCard getCard = new GetCard(new DetailedCardDataRepository(new DetailedCardDataStoreFactory(app, cloud,
                new SQLiteDatabaseImpl(app), new InMemoryCacheImpl(app))), new JobExecutor(),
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

    protected static List<String> texts(Activity activity) {
        return ProgramStart.texts(activity.getWindow().getDecorView());
    }

    protected static void assertShows(Activity activity, String text) {
        List<String> texts = texts(activity);
        assertTrue(text + " not in " + texts, texts.stream().anyMatch(t -> t.contains(text)));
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
