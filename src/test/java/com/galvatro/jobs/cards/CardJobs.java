package com.galvatro.jobs.cards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.jobs.SignIn;
import com.galvatro.domain.model.User;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.SingleSubscriber;

/** Shared set-up of the card jobs: the backend replacement, the program's application, a signed-in session. */
@RunWith(RobolectricTestRunner.class)
public abstract class CardJobs {

    protected BackendServer server;
    protected GalvaTroApplication app;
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
        server.start(port());
        app = (GalvaTroApplication) RuntimeEnvironment.getApplication();
        // The application hands crashes on to the platform's handler, which the JVM host doesn't have: fail the test instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("UNCAUGHT on " + thread.getName() + ": " + error);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        });
        if (Boolean.getBoolean("cards.debug")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    System.out.println("TIMBER " + message);
                }
            });
        }
        signIn(account()[0], account()[1]);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        SignIn.reset();
    }

    /** Signs in through the program's sign-in screens (jobs/SignIn); the program stores the session (on a worker thread), read back here. */
    protected void signIn(String email, String password) throws Exception {
        SignIn.signInIntent(server, email, password);
        SignIn.signedInUser();
        AtomicReference<Object> user = new AtomicReference<>();
        app.mSessionManagerService.fetchList(into(user));
        me = (User) await(user);
        AtomicReference<Object> org = new AtomicReference<>();
        app.mSessionManagerService.fetchByCode(into(org), me.organizationId);
        organization = (com.galvatro.domain.model.Organization) await(org);
    }

    /** Starts a screen as the navigator does and lets it load. */
    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle(3);
        return controller.get();
    }

    /** Loads the card through the program's GetCard chain (its own repository and executors), as the lists hold it. */
    protected Card card(String cardId) {
        com.galvatro.di.components.ApplicationComponent program = GalvaTroApplication.getApplicationComponent();
        GetCard getCard = new GetCard(program.getDetailedCardRepository(), program.getThreadExecutor(), program.getPostExecutionThread());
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

    /** Picks an option of the card's ⋮ menu on its screen, by its title; gives the dialog that is open then. */
    protected android.app.Dialog menu(Activity screen, int title) {
        screen.findViewById(com.galvatro.R.id.iv_toolbarV2_overflowMenu).performClick();
        idle(1);
        for (android.widget.TextView option : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class)) {
            if (!option.getText().toString().equals(app.getString(title))) continue;
            View row = option;
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
        }
        idle(2);
        return ShadowDialog.getLatestDialog();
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
