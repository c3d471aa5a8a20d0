/*
 * Passes a list of user ids, a channel id and an autoSync flag to the repository's
 * updateChannelCards. The raw Single that comes back is returned unscheduled by addCollaborators.
 * subscribeAddCollaborators subscribes it for the caller on the injected executor with delivery on
 * the post-execution scheduler. Each subscription is kept in a composite that unsubscribe clears,
 * cancelling whatever is still pending.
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

public class AddCollaboratorsToChannelUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CreateChannelV2Repository channelV2Repository;
    /**
     * Overwritten by each subscribeAddCollaborators call, so it refers only to the newest request.
     */
    private Subscription lastSubscription = Subscriptions.empty();
    /**
     * Keeps every request made through this instance so that they can be cancelled together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public AddCollaboratorsToChannelUseCase(CreateChannelV2Repository channelV2Repository,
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
            // clear() leaves the composite usable for later calls, unlike unsubscribe(), which
            // would make it drop any later subscription.
            subscriptions.clear();
        }
    }

    public Single addCollaborators(ArrayList<Integer> userIds, int channelId, boolean autoSync) {
        // Arguments go to updateChannelCards in the order userIds, channelId, autoSync.
        return this.channelV2Repository.updateChannelCards(userIds, channelId, autoSync);
    }

    public void subscribeAddCollaborators(SingleSubscriber singleSubscriber, ArrayList<Integer> userIds, int channelId, boolean autoSync) {
        // The Single is built on the caller's thread; only subscription moves to the executor, and
        // callbacks run on the post-execution scheduler.
        lastSubscription = addCollaborators(userIds, channelId, autoSync)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(lastSubscription);
    }

}
