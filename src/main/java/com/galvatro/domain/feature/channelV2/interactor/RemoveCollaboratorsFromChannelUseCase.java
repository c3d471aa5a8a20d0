/*
 * Removes a list of users from a channel by delegating to the repository's deleteChannelCards. It
 * passes the id list, the channel id and the trusted-contributor flag, and delivers the single
 * result to a caller's subscriber. executeRemoveCollaborators runs the call on the thread
 * executor, observes on the post-execution scheduler, and tracks the subscription in a composite.
 * Clearing that composite through unsubscribe() cancels removals still pending.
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

public class RemoveCollaboratorsFromChannelUseCase extends UseCase {

    private final CreateChannelV2Repository repository;
    /**
     * Points at the latest removal only; each execute call replaces it.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RemoveCollaboratorsFromChannelUseCase(CreateChannelV2Repository repository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() cancels tracked requests but keeps the composite open, so the use case still
            // works for later removals.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single removeCollaborators(ArrayList<Integer> ids, int channelId, boolean isTrustedContributor) {
        // The id list is handed to the repository as is, and the Single is returned with no
        // schedulers attached.
        return repository.deleteChannelCards(ids, channelId, isTrustedContributor);
    }

    public void executeRemoveCollaborators(SingleSubscriber SingleSubscriber, ArrayList<Integer> ids, int channelId, boolean isTrustedContributor) {
        // The repository work runs on executor threads, and the subscriber is called back on the
        // post-execution scheduler.
        this.subscription = removeCollaborators(ids, channelId, isTrustedContributor)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        // Tracking the subscription lets unsubscribe() cancel it; overlapping calls each stay
        // tracked.
        subscriptions.add(subscription);
    }
}
