/*
 * Creates a channel by passing a parameters object to the repository's createOrEditChannel.
 * createChannel returns the repository's Single as is. subscribeCreateChannel runs the
 * subscription on the injected executor, delivers the result on the post-execution scheduler and
 * records it. All recorded subscriptions share one composite, so unsubscribe cancels every request
 * still pending on this instance.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CreateOrEditChannelParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class CreateChannelUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Only the newest subscription; each subscribeCreateChannel call overwrites it, while the
     * composite keeps them all.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Shared by all calls on this instance, so a single unsubscribe reaches each of them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateChannelUseCase(CreateChannelV2Repository channelV2Repository,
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
            // clear() cancels and removes pending subscriptions yet leaves the composite usable
            // for later calls.
            subscriptions.clear();
        }
    }

    public Single createChannel(CreateOrEditChannelParameters createOrEditChannelParameters) {
        // The same repository method serves both create and edit; this use case passes the
        // parameters object through unchanged, and the raw Single gives subscribers an untyped
        // result.
        return this.channelV2Repository.createOrEditChannel(createOrEditChannelParameters);
    }

    public void subscribeCreateChannel(SingleSubscriber singleSubscriber, CreateOrEditChannelParameters createOrEditChannelParameters) {
        // createOrEditChannel is invoked on the caller's thread to build the Single; subscription
        // then runs on the executor and the result or error is observed on the post-execution
        // scheduler.
        lastSubscription = this.createChannel(createOrEditChannelParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
