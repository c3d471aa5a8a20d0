/*
 * Loads the user profile through the repository's fetchUserProfile and delivers it to a
 * SingleSubscriber. execute builds the Single through getUserProfile, subscribes on the thread
 * executor and observes on the post-execution scheduler. It adds the subscription to a composite
 * that unsubscribe clears.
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

public class GetUserProfile extends UseCase {
    private UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every execute subscription so that unsubscribe can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    @Inject
    public GetUserProfile(UserRepository repository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // The composite is cleared rather than unsubscribed, which leaves this use case usable
            // for later execute calls.
            subscriptions.clear();
        }
    }

    public Single getUserProfile(int userId) {
        return repository.fetchUserProfile();
    }

    public void execute(SingleSubscriber singleSubscriber, int userId) {
        // subscribeOn applies even when the repository Single finishes synchronously, so that work
        // still runs on the executor and the subscriber is reached through the post-execution
        // scheduler.
        this.subscription = getUserProfile(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
