/*
 * Before each test, a fresh backend is started and the data layer is wired by hand, with a
 * background executor and delivery on the main thread. The cloud client is created only after the
 * backend's address is stored as the endpoint. Use cases report through singleInto into an
 * AtomicReference, and await drives the Robolectric main looper until that reference is filled.
 * Subclasses call signIn before requests that need a session.
 */
package com.galvatro.data;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shared set-up of the data-path tests: starts the backend replacement, builds the objects as the DI graph
 * does, points the app at the server through the RestApiServiceRequest use case, and signs in when asked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public abstract class DataPathTest {

    protected BackendServer server;
    protected Context context;
    /**
     * Use cases run their work on this executor's threads and post results to the main looper
     * through postExecutionThread.
     */
    protected final ThreadExecutor threadExecutor = new JobExecutor();
    protected final PostExecutionThread postExecutionThread = AndroidSchedulers::mainThread;
    protected GalvaTroCloudImpl cloud;
    protected RestApiServiceRequest restApiServiceRequest;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer();
        // The server is started with port 0, and the port it returns is used to build the endpoint
        // below.
        int port = server.start(0);
        context = RuntimeEnvironment.getApplication();
        restApiServiceRequest = new RestApiServiceRequest(new RestApiServiceDataRepository(
                new RestApiServiceDataStoreFactory(context, new RestApiServiceWorker())), threadExecutor, postExecutionThread);
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = "http://127.0.0.1:" + port;
        AtomicReference<Object> done = new AtomicReference<>();
        restApiServiceRequest.executeSingle(singleInto(done), parameters);
        // The wait makes sure the endpoint is stored before the cloud client is created on the
        // next line.
        await(done);
        cloud = new GalvaTroCloudImpl(context);
    }

    @After
    public void stopBackend() {
        // Because this runs after every test, each test's server is stopped even when the test
        // fails.
        server.stop();
    }

    /**
     * Each call returns a new use case that shares the test's cloud client and executors.
     */
    protected LoginUserWithPassword loginUseCase() {
        return new LoginUserWithPassword(new LoginUserDataRepository(
                new com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory(context, cloud),
                new UserEntityDataMapper(), new OrganizationEntityDataMapper()), threadExecutor, postExecutionThread);
    }

    /** Signs in and stores the session token the way the program does (RestApiServiceRequest.clearServiceData). */
    protected User signIn(String email, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        loginUseCase().execute(singleInto(result), email, password, true);
        // If sign-in delivered an error instead of a user, this cast throws ClassCastException.
        User user = (User) await(result);
        restApiServiceRequest.clearServiceData(user.jwtToken);
        return user;
    }

    protected static <T> SingleSubscriber<T> singleInto(AtomicReference<Object> result) {
        return new SingleSubscriber<T>() {
            @Override
            public void onSuccess(T value) {
                // A null success is stored as a marker string, because await treats null as no
                // result yet.
                result.set(value == null ? "null body" : value);
            }

            @Override
            public void onError(Throwable error) {
                // Errors are stored rather than thrown, so tests can assert on the exception type.
                result.set(error);
            }
        };
    }

    /** Runs the main looper until the result posted to it has arrived. */
    protected static Object await(AtomicReference<Object> result) {
        // await gives up after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Results posted to the main looper are delivered only when the looper is idled, so
            // the loop idles it on every pass.
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives the executor's threads time to finish and post their
                // result before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the loop goes on until there is a result or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle delivers anything posted just as the loop ended.
        ShadowLooper.idleMainLooper();
        assertTrue("no result in time", result.get() != null);
        return result.get();
    }
}
