/*
 * Fetches a page of channel users through the repository's getChannelFollowers. getCurators
 * returns that Single unscheduled. subscribeGetCurators subscribes the caller's subscriber on the
 * injected executor, delivers on the post-execution scheduler and records the subscription in a
 * composite. unsubscribe clears the composite, so all pending page requests on this instance are
 * cancelled together.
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

public class GetCuratorsUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Refers to the newest request only; earlier ones remain reachable through the composite.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Collects every page request this instance makes.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetCuratorsUseCase(CreateChannelV2Repository channelV2Repository,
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
            // clear() keeps the composite reusable, so later pages can still be fetched and
            // cancelled.
            subscriptions.clear();
        }
    }

    public Single getCurators(int channelId, int page) {
        // Delegates to getChannelFollowers with channelId and page in that order; the raw Single
        // hands subscribers an untyped result.
        return this.channelV2Repository.getChannelFollowers(channelId, page);
    }

    public void subscribeGetCurators(SingleSubscriber singleSubscriber, int channelId, int page) {
        // Builds the Single on the caller's thread, then subscribes on the executor and observes
        // on the post-execution scheduler.
        lastSubscription = getCurators(channelId, page)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }
}
