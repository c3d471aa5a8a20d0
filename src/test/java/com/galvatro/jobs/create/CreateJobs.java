package com.galvatro.jobs.create;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galvatro.GalvaTroApplication;
import com.galvatro.ProgramStart;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.view.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.SingleSubscriber;

/**
 * Shared set-up of the creation, live-stream and manager-dashboard jobs: the backend replacement, the program
 * started, and a signed-in session stored as the sign-in job stores it.
 */
public abstract class CreateJobs {

    protected BackendServer backend;
    protected int port;
    protected User user;
    /** The screen the program shows after its start (the welcome screen). */
    protected Activity started;

    @Before
    public void startProgram() throws Exception {
        backend = new BackendServer();
        port = backend.start(0);
        if (Boolean.getBoolean("app.log")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.Tree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    if (priority >= android.util.Log.WARN) System.out.println("app: " + message);
                }
            });
        }
        // Android grants an app's normal permissions (network) at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE);
        started = ProgramStart.startProgram();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs in as the sign-in job does: the org host, the password login, the organization, the stored session. */
    protected User signIn(String email, String password) {
        BaseActivity host = (BaseActivity) started;
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = "http://127.0.0.1:" + port;
        AtomicReference<Object> done = new AtomicReference<>();
        host.mRestApiServiceRequestUseCase.executeSingle(into(done), parameters);
        await(done);
        ApplicationComponent component = GalvaTroApplication.getApplicationComponent();
        AtomicReference<Object> login = new AtomicReference<>();
        new LoginUserWithPassword(component.getLoginUserRepository(), component.getThreadExecutor(), component.getPostExecutionThread())
                .execute(into(login), email, password, true);
        User signedIn = (User) await(login);
        host.mRestApiServiceRequestUseCase.clearServiceData(signedIn.jwtToken);
        AtomicReference<Object> org = new AtomicReference<>();
        new LoginToOrganization(component.getLoginUserRepository(), component.getThreadExecutor(), component.getPostExecutionThread())
                .execute(into(org));
        Object organization = await(org);
        host.mSessionManagerService.setUseCase(host.mSessionUseCase);
        host.mSessionManagerService.storeSession(signedIn, EdDataUtility.buildCache(signedIn, signedIn.jwtToken),
                organization instanceof Organization ? (Organization) organization : null);
        idle(1);
        user = signedIn;
        return signedIn;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(3);
        return activity;
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Runs the main looper for about the given seconds, with time for the background threads. */
    protected static void idle(int seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the main looper task by task, a bounded number each round, for about the given milliseconds of real time:
     * for screens with endless view animations (a live badge), whose frames would keep an idle() call running.
     */
    protected static void drain(int millis) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < millis / 50; i++) {
            for (int n = 0; n < 200 && !main.isIdle(); n++) {
                main.runOneTask();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        idle(2);
    }

    /**
     * Android runs the services the screen started; Robolectric only records them: each is created and handed its
     * start intent here, then the looper runs.
     */
    protected static void runStartedServices(Activity activity) {
        Intent intent;
        int id = 1;
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, id++);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle(3);
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    protected static String screenText(Activity activity) {
        return String.join(" | ", ProgramStart.texts(activity.getWindow().getDecorView()));
    }

    /** What the backend replacement holds of a kind (cards, notifications, ...), read from its Store. */
    @SuppressWarnings("unchecked")
    protected java.util.List<com.google.gson.JsonObject> stored(String kind) {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Method all = store.getClass().getDeclaredMethod("all", String.class);
            all.setAccessible(true);
            return (java.util.List<com.google.gson.JsonObject>) all.invoke(store, kind);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts an object of a kind into the backend replacement's Store (data another user would have made). */
    protected void store(String kind, com.google.gson.JsonObject object) {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Method put = store.getClass().getDeclaredMethod("put", String.class, com.google.gson.JsonObject.class);
            put.setAccessible(true);
            put.invoke(store, kind, object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T> SingleSubscriber<T> into(AtomicReference<Object> result) {
        return new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value == null ? "null body" : value);
            }

            @Override
            public void onError(Throwable error) {
                result.set(error);
            }
        };
    }

    static Object await(AtomicReference<Object> result) {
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
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        return result.get();
    }
}
