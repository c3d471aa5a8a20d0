/*
 * Adds users to a channel through the repository's addChannelAdmins. addCurators returns the
 * repository's Single unscheduled. subscribeAddCurators subscribes the caller's subscriber with
 * work on the injected executor and delivery on the post-execution scheduler, and keeps the
 * subscription in a composite. unsubscribe clears that composite, so every pending request made
 * through this instance is cancelled at once.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddCuratorsToChannelUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Refers only to the newest request; each subscribe call replaces it.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Holds every subscription this instance has made until unsubscribe clears it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddCuratorsToChannelUseCase(CreateChannelV2Repository channelV2Repository,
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
            // clear() keeps the composite open, so curators can still be added after an
            // unsubscribe.
            subscriptions.clear();
        }
    }

    public Single addCurators(ArrayList<Integer> userIds, int channelId) {
        // userIds comes before channelId here, the reverse of the channelId-first order used by
        // the other methods in this class family.
        return this.channelV2Repository.addChannelAdmins(userIds, channelId);
    }

    public void subscribeAddCurators(SingleSubscriber singleSubscriber, ArrayList<Integer> userIds, int channelId) {
        // The repository call happens on the caller's thread when the Single is built;
        // subscription runs on the executor and results arrive on the post-execution scheduler.
        lastSubscription = addCurators(userIds, channelId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
