/*
 * Holds work back until the signed-in user has been loaded from the session, then runs it.
 * addFeatureListener and execute queue a listener and start at most one session fetch at a time; a
 * fetch that returns a user marks the session ready, empties the queue and makes later listeners
 * run at once. The listener list and both flags are guarded by this object's monitor.
 */
package com.galvatro.util;

import android.app.Application;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.service.servicelistener.AppSyncFeatureListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Lets the background sync jobs wait for the signed-in session: once the user is loaded from the
 * session, the waiting work runs. Without a signed-in user nothing runs.
 */
public class AppSyncUtil {

    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public SessionRequest mSessionUseCase;
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;

    /**
     * Listeners waiting for the first fetch that returns a user.
     */
    private final List<AppSyncFeatureListener> listeners = new ArrayList<>();
    /**
     * Never reset once set, so every listener added afterwards runs at once.
     */
    private boolean ready;
    /**
     * True while a fetch is in flight, so a second add cannot start a second fetch.
     */
    private boolean loading;

    public AppSyncUtil(Application application) {
        GalvaTroApplication.getApplicationComponent().inject(this);
    }

    /**
     * The listener runs once the session is ready (at once when it already is).
     */
    public synchronized void addFeatureListener(AppSyncFeatureListener listener) {
        // The listener runs on the caller's thread while the monitor is still held.
        if (ready) {
            listener.onFeatureReady();
            return;
        }
        listeners.add(listener);
        // Reached only with the monitor held, which keeps the check on loading free of races.
        loadSession();
    }

    public void execute(Runnable work) {
        addFeatureListener(work::run);
    }

    private void loadSession() {
        if (loading) {
            return;
        }
        loading = true;
        // The session use case is set on the service before the fetch starts.
        mSessionManagerService.setUseCase(mSessionUseCase);
        mSessionManagerService.fetchList(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                List<AppSyncFeatureListener> waiting;
                synchronized (AppSyncUtil.this) {
                    loading = false;
                    // With no user the queue is kept and ready stays false; the next add starts a
                    // new fetch.
                    if (user == null) {
                        return;
                    }
                    ready = true;
                    // Copied and cleared under the lock, then called outside it, so listener work
                    // never runs while the monitor is held.
                    waiting = new ArrayList<>(listeners);
                    listeners.clear();
                }
                for (AppSyncFeatureListener listener : waiting) {
                    listener.onFeatureReady();
                }
            }

            @Override
            public void onError(Throwable error) {
                synchronized (AppSyncUtil.this) {
                    // The queue is kept, so a later add retries the fetch; the error is logged
                    // only when the flag is on.
                    loading = false;
                }
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in AppSyncUtil loadSession ==>> %s", error.getMessage());
                }
            }
        });
    }
}
