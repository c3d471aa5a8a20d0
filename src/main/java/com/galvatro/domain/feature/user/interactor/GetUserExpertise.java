/*
 * Fetches a user's topics from the repository by integer id and delivers them to a
 * SingleSubscriber, with subscription work on the thread executor and callbacks on the
 * post-execution scheduler. The only state is one Subscription field. execute replaces it, and
 * unsubscribe first calls the base class's unsubscribe, then cancels that field if it is still
 * active.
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
import rx.subscriptions.Subscriptions;

/**
 * Use case for a user's expertise, keyed by integer user id. Unlike its siblings it has no
 * composite.
 */
public class GetUserExpertise extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starts as an empty subscription rather than null, so unsubscribe can test and cancel it even
     * before the first execute.
     */
    private Subscription subscription = Subscriptions.empty();

    @Inject
    public GetUserExpertise(UserRepository repository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }


    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single getUserExpertise(int userId) {
        // The Single comes straight from fetchTopics. Its element type is raw, so the subscriber
        // gets whatever that call emits.
        return repository.fetchTopics(userId);
    }

    /**
     * The resulting subscription is kept only in the field, which the next call overwrites.
     * {@link #unsubscribe()} releases it.
     */
    public void execute(SingleSubscriber singleSubscriber, int userId) {
        this.subscription = getUserExpertise(userId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // The isUnsubscribed guard skips a subscription that is already cancelled, so a repeated
        // unsubscribe call does nothing more.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
