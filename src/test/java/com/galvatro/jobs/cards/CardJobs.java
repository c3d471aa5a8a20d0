package com.galvatro.jobs.cards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SDS;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.navigator.CardNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

/** Shared set-up of the card jobs: the backend replacement, the program's application, a signed-in session. */
@RunWith(RobolectricTestRunner.class)
public abstract class CardJobs {

    protected BackendServer server;
    protected GalvaTroApplication app;
    protected String endpoint;
    protected User me;
    protected com.galvatro.domain.model.Organization organization;

    /** The account a test class signs in with: e-mail and password of a seed user. */
    protected String[] account() {
        return new String[]{"learner@acme.test", "Learner#2024"};
    }

    /** The backend's port: any free one, unless a test class needs the one the assets name for a service. */
    protected int port() {
        return 0;
    }

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        int port = server.start(port());
        app = (GalvaTroApplication) RuntimeEnvironment.getApplication();
        // The application hands crashes on to the platform's handler, which the JVM host doesn't have: fail the test instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("UNCAUGHT on " + thread.getName() + ": " + error);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        });
        ProgramStart.bindsLikeAndroid(app, SDS.class);
        // Android grants the manifest's normal permissions at install; Robolectric grants none.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        if (Boolean.getBoolean("cards.debug")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    System.out.println("TIMBER " + message);
                }
            });
        }
        endpoint = "http://127.0.0.1:" + port;
        signIn(endpoint, account()[0], account()[1]);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Signs in through the program's data layer and stores the session as the sign-in screens do (LoginUserPresenter:
     * endpoint, login, token, messaging service, stored session). The shared SignIn helper goes through the screens,
     * but in this class's JVM only its first test reaches the welcome screen again.
     */
    protected void signIn(String endpoint, String email, String password) throws Exception {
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
        // One test, one process: the service singleton of an earlier test's application goes.
        java.lang.reflect.Field instance = com.galvatro.util.pubnub.PubNubMessagingService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        com.galvatro.util.pubnub.PubNubMessagingService.getInstance(app).initialize();
        app.mSessionManagerService.storeSession(me, EdDataUtility.buildCache(me, me.jwtToken), organization);
        idle(2);
    }

    /** Starts a screen as the navigator does and lets it load. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle(3);
        return controller.get();
    }

    /** Loads the card through the program's GetCard chain, as the lists hold it. */
    protected Card card(String cardId) {
        Context context = app;
        GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);
        GetCard getCard = new GetCard(new DetailedCardDataRepository(new DetailedCardDataStoreFactory(context, cloud,
                new SQLiteDatabaseImpl(context), new InMemoryCacheImpl(context))), new JobExecutor(),
                (PostExecutionThread) AndroidSchedulers::mainThread);
        AtomicReference<Object> result = new AtomicReference<>();
        getCard.loadCard(into(result), cardId, true, 0, null);
        return (Card) await(result);
    }

    /** Hands the card to CardNavigator as a card list does and returns the screen it starts. */
    protected Intent navigate(Card card) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardNavigator.openCardNavigation(host, card, "feed", me, null, app.mSessionManagerService);
        idle(1);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the card as the program does: card list → CardNavigator → the detail screen it starts. */
    protected Activity openCard(String cardId) throws Exception {
        Intent intent = navigate(card(cardId));
        assertNotNull("CardNavigator started nothing for card " + cardId, intent);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected Intent cardIntent(Class<? extends Activity> type, String cardId) {
        return new Intent(app, type).putExtra("card_id", cardId).putExtra("screen_type", "feed");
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

    /** The views of a type under a view, shown or not (pages a pager keeps off screen too). */
    protected static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(views(group.getChildAt(i), type));
        }
        return found;
    }

    protected static List<String> texts(Activity activity) {
        return ProgramStart.texts(activity.getWindow().getDecorView());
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
