/*
 * Sends a topic and a uid to FeedRepository.addUserInterest and hands the outcome to a
 * SingleSubscriber. addUserInterest makes the repository call on the ThreadExecutor and delivers
 * the result on the PostExecutionThread scheduler. It adds the subscription to a
 * CompositeSubscription, which unsubscribe() clears.
 */
package com.galvatro.domain.feature.feed.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Records a user interest for a topic. Each addUserInterest call issues its own request,
 * tracked until unsubscribe().
 */
public class AddUserInterestUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Refers only to the most recent addUserInterest request; the composite holds every one of
     * them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final FeedRepository feedRepository;

    @Inject
    public AddUserInterestUseCase(FeedRepository feedRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;;
        this.postExecutionThread = postExecutionThread;
        this.feedRepository = feedRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        // clear() cancels pending requests without closing the composite, so requests added
        // afterwards still run.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Delegates to the repository's addUserInterest, so the subscriber receives whatever that call emits.
     * uid is passed through unchanged.
     */
    public Single createAddUserInterest(String topic, int uid){
        return feedRepository.addUserInterest(topic, uid);
    }

    /**
     * Two calls with the same topic and uid are both sent; nothing here removes duplicates.
     */
    public void addUserInterest(SingleSubscriber subscriber, String topic, int uid) {
        // subscribeOn moves the repository work off the calling thread, and observeOn moves the
        // subscriber's callbacks onto the post-execution scheduler.
        subscription = createAddUserInterest(topic, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }
}
