/*
 * Loads the current user from UserRepository as a one-shot Single, choosing between a remote fetch
 * and a cached fetch, both keyed by an isDiscoverable flag. Each execute method subscribes the
 * Single on a scheduler built from the ThreadExecutor and delivers the result to the
 * SingleSubscriber on the PostExecutionThread's scheduler. Every Subscription goes into one shared
 * CompositeSubscription, so unsubscribe() cancels all pending requests, and the instance can still
 * start new ones afterwards.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetCurrentUser extends UseCase {
    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the most recent request, because each execute call overwrites it; cancelling in
     * bulk goes through subscriptions instead.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every request this instance starts so that unsubscribe() can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetCurrentUser(UserRepository userRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    private Single getCachedUser(boolean isDiscoverable) {
        return userRepository.fetchCurrentUser(isDiscoverable);
    }

    private Single getRemoteUser(boolean isDiscoverable) {
        return userRepository.fetchUserDetails(isDiscoverable);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels the tracked requests but keeps the composite open. After
            // unsubscribe() it would cancel anything added later the moment it was added.
            subscriptions.clear();
        }
    }

    public void execute(SingleSubscriber singleSubscriber) {
        // Always takes the remote path with isDiscoverable set to true; callers that need false or
        // the cache must call executeWithRefresh or executeWithCache directly.
        executeWithRefresh(singleSubscriber, true);
    }

    public void executeWithRefresh(SingleSubscriber singleSubscriber, boolean isDiscoverable) {
        subscription = getRemoteUser(isDiscoverable)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }

    public void executeWithCache(SingleSubscriber singleSubscriber, boolean isDiscoverable) {
        subscription = getCachedUser(isDiscoverable)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
