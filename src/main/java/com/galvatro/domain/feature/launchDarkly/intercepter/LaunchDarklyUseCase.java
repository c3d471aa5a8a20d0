/*
 * Fetches feature flags for a user without blocking the caller. execute forwards the endpoint,
 * user, client key and version code to LaunchDarklyRepository.fetchFlags. It subscribes on a
 * scheduler made from the ThreadExecutor, delivers LaunchDarklyFlags on the PostExecutionThread
 * scheduler, and records the subscription. unsubscribe and cancel both clear that one composite.
 */
package com.galvatro.domain.feature.launchDarkly.intercepter;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the organisation's feature flags for the user.
 */
public class LaunchDarklyUseCase extends UseCase {
    private final LaunchDarklyRepository launchDarklyRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by unsubscribe and cancel; it holds every execute call's subscription until cleared.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public LaunchDarklyUseCase(LaunchDarklyRepository launchDarklyRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.launchDarklyRepository = launchDarklyRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // clear() keeps the composite reusable, so flags can be fetched again after cancelling.
        subscriptions.clear();
    }

    /**
     * versionCode is forwarded as given; any use of it in choosing flags happens in the
     * repository.
     */
    public void execute(SingleSubscriber subscriber, String endPoint, String user, String clientKey, int versionCode) {
        subscriptions.add(launchDarklyRepository.fetchFlags(endPoint, user, clientKey, versionCode)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Cancels a running flag request.
     */
    public void cancel() {
        // Same effect as unsubscribe: it clears the shared composite, so it cancels flag requests
        // from every earlier execute call, not only the latest.
        subscriptions.clear();
    }
}
