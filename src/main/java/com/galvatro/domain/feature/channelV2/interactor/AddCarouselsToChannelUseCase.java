/*
 * Sends a channel's carousel model to the repository's updateCarousel and returns the result to
 * the caller. addCarousels returns the repository's Single without scheduling.
 * subscribeAddCarousels subscribes it on the injected executor, observes it on the post-execution
 * scheduler and records the subscription. Recorded subscriptions share one composite, so
 * unsubscribe cancels all still-pending updates together.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CarouselsInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddCarouselsToChannelUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Only the latest subscription; each subscribeAddCarousels call overwrites it, while the
     * composite keeps every one.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Shared by every call on this instance, which is what lets one unsubscribe cancel them all.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddCarouselsToChannelUseCase(CreateChannelV2Repository channelV2Repository,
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
            // clear() cancels pending updates but keeps the composite open, so the instance can be
            // reused after unsubscribe.
            subscriptions.clear();
        }
    }

    public Single addCarousels(int channelId, CarouselsInnerModel carouselsInnerModel) {
        // Delegates to updateCarousel with channelId and the model in that order; the raw Single
        // hands subscribers an untyped result.
        return this.channelV2Repository.updateCarousel(channelId, carouselsInnerModel);
    }

    public void subscribeAddCarousels(SingleSubscriber singleSubscriber, int channelId, CarouselsInnerModel carouselsInnerModel) {
        // The repository is called on the caller's thread to build the Single; subscription and
        // its work then run on the executor, and the result or error reaches the subscriber on the
        // post-execution scheduler.
        lastSubscription = addCarousels(channelId, carouselsInnerModel)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
