/*
 * Loads a public profile as a Single by passing a handle to UserRepository.fetchUserById.
 * execute() subscribes that Single on a scheduler wrapping the ThreadExecutor, hands the result to
 * the SingleSubscriber on the PostExecutionThread's scheduler, and records the Subscription in a
 * CompositeSubscription. unsubscribe() clears that composite, which cancels every pending lookup
 * without stopping new ones from being started.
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

public class GetPublicProfileUseCase extends UseCase {
    private UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Each execute call replaces this, so only the newest lookup is held.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPublicProfileUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Cancels all pending lookups while keeping the composite usable for later execute
            // calls.
            subscriptions.clear();
        }
    }

    /**
     * handle is a String here and passes to fetchUserById unchanged.
     */
    public Single getPublicProfile(String handle) {
        return userRepository.fetchUserById(handle);
    }

    public void execute(SingleSubscriber singleSubscriber, String handle) {
        // The handle is forwarded unchanged, so any checking of it is left to the repository.
        subscription = getPublicProfile(handle)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this registration, unsubscribe() could not cancel the lookup.
        subscriptions.add(subscription);
    }
}
