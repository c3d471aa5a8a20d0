/*
 * Looks up a User through the repository's fetchUserByName and delivers it asynchronously. execute
 * builds the Single with getUser, subscribes on the thread executor and observes on the
 * post-execution scheduler. It adds the subscription to a composite, which unsubscribe clears so
 * that pending lookups stop reporting.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetUser extends UseCase {
    private UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every lookup started by execute, whereas the single field above keeps only the latest
     * one.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Inject
    public GetUser(UserRepository repository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() leaves the composite reusable, so a later execute is still tracked.
            subscriptions.clear();
        }
    }

    /**
     * userId here is a String and goes to fetchUserByName together with isProfileComplete, with no
     * check for null or empty values.
     */
    public Single<User> getUser(String userId, boolean isProfileComplete) {
        return repository.fetchUserByName(userId, isProfileComplete);
    }

    public void execute(SingleSubscriber singleSubscriber, String userId, boolean isProfileComplete) {
        this.subscription = getUser(userId, isProfileComplete)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Tracking each subscription lets unsubscribe cancel every lookup started, not only the
        // latest one.
        subscriptions.add(subscription);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
