/*
 * Fetches a page of a channel's contributors through the repository's getChannelAuthors.
 * getContributors returns that Single unscheduled. subscribeGetContributors subscribes the caller
 * on the injected executor, observes on the post-execution scheduler and records the subscription.
 * Every recorded subscription lives in one composite, so unsubscribe cancels all pending page
 * requests together.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetContributorsUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Points to the newest request only; each call replaces it.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Holds every page request until unsubscribe clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetContributorsUseCase(CreateChannelV2Repository channelV2Repository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.channelV2Repository = channelV2Repository;
    }

    @Override public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels pending pages but leaves the composite open for later paging.
            subscriptions.clear();
        }
    }

    public Single getContributors(int channelId, int page) {
        // channelId and page are passed in that order, both as int, with no check on page here.
        return this.channelV2Repository.getChannelAuthors(channelId, page);
    }

    public void subscribeGetContributors(SingleSubscriber singleSubscriber, int channelId, int page) {
        // The Single is built on the caller's thread, subscribed on the executor, and delivers its
        // page or error on the post-execution scheduler.
        lastSubscription = getContributors(channelId, page)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }
}
