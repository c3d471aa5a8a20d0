/*
 * Removes a set of users from a channel's admins through the repository's removeChannelAdmins and
 * passes the single result to a caller's subscriber. executeRemoveCurators runs the request on the
 * thread executor, moves delivery to the post-execution scheduler, and stores the subscription in
 * a composite. unsubscribe() clears that composite so any removal not yet answered is cancelled.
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

public class RemoveCuratorsFromChannelUseCase extends UseCase {

    private final CreateChannelV2Repository repository;
    /**
     * Overwritten by each execute call, so it holds only the newest subscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RemoveCuratorsFromChannelUseCase(CreateChannelV2Repository repository,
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
            // clear() unsubscribes everything tracked and leaves the composite ready for further
            // executions.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single removeCurators(ArrayList<Integer> ids, int channelId) {
        // Delegates straight to the repository with the ids and channel id, adding no threading.
        return repository.removeChannelAdmins(ids, channelId);
    }

    public void executeRemoveCurators(SingleSubscriber SingleSubscriber, ArrayList<Integer> ids, int channelId) {
        // subscribeOn sends the repository call to the executor, and observeOn returns the result
        // on the post-execution scheduler.
        this.subscription = removeCurators(ids, channelId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        // Registered in the composite so that unsubscribe() can cancel it.
        subscriptions.add(subscription);
    }
}
