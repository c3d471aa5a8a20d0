/*
 * Removes one topic from a user's interests on a background executor and reports the repository's
 * result on the post-execution scheduler. The topic string and uid go to the repository as given.
 * Each request's subscription is recorded so unsubscribe can cancel all pending removals without
 * ending the use case.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Removes a topic from the user's learning interests.
 */
public class DeleteUserInterestUseCase extends UseCase {
    private final FeedRepository feedRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DeleteUserInterestUseCase(FeedRepository feedRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.feedRepository = feedRepository;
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
        // After clear, the composite accepts new subscriptions normally, so the same instance can
        // run execute again.
        subscriptions.clear();
    }

    /**
     * Nothing is checked here: a null or empty topic reaches the repository unchanged.
     */
    public void execute(SingleSubscriber subscriber, String topic, int uid) {
        subscriptions.add(feedRepository.deleteUserInterest(topic, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
