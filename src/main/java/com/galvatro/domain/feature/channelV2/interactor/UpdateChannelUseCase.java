/*
 * Saves edited channel settings by passing a channel id and a CreateOrEditChannelParameters object
 * to the repository's editChannel. The single result goes to a caller's subscriber. updateChannel
 * runs that request on the thread executor, observes on the post-execution scheduler, and records
 * the subscription in a composite. unsubscribe() clears the composite, cancelling any edit still
 * waiting for its result.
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

public class UpdateChannelUseCase extends UseCase {

    private final CreateChannelV2Repository createChannelV2Repository;
    /**
     * Holds only the most recent update's subscription; each updateChannel call replaces it.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UpdateChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.createChannelV2Repository = createChannelV2Repository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels tracked updates and empties the composite while keeping it usable,
            // so updateChannel can be called again afterwards.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single createUpdateSingle(int channelId, CreateOrEditChannelParameters channelParameters) {
        // Passes the parameters object to the repository unchanged and returns its Single without
        // schedulers, for callers that handle threading themselves.
        return createChannelV2Repository.editChannel(channelId, channelParameters);
    }

    public void updateChannel(SingleSubscriber SingleSubscriber, int channelId, CreateOrEditChannelParameters channelParameters) {
        // Subscribing on the executor keeps the edit request off the calling thread, and observeOn
        // delivers success or error on the post-execution scheduler.
        this.subscription = createUpdateSingle(channelId, channelParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        // Adding the subscription here is what lets unsubscribe() cancel this update.
        subscriptions.add(subscription);
    }
}
