/*
 * Fetches a page of channel users matching a query by delegating to the repository's
 * getFilteredChannelUsers, and delivers the single result on the post-execution scheduler.
 * executeGetNotContributors builds the Single, runs its subscription on the thread executor,
 * observes on the post-execution thread, and records the subscription in a composite.
 * unsubscribe() clears that composite, so calling it when the consumer goes away drops any pending
 * results.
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

public class GetNotContributorsUseCase extends UseCase {

    private final CreateChannelV2Repository repository;
    /**
     * Holds only the latest subscription; each execute call overwrites it, while the composite
     * keeps every one.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetNotContributorsUseCase(CreateChannelV2Repository repository,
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
            // clear() unsubscribes all tracked requests but leaves the composite usable, so later
            // execute calls are still tracked. Calling unsubscribe() on the composite itself would
            // make it cancel anything added afterwards at once.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single getNotContributors(int channelId, String query, int limit, int offset, boolean isTrustedContributorsListType) {
        // Returns the repository's Single unchanged, with no schedulers applied; limit and offset
        // pass straight through for paging, and the boolean goes on as the repository's list-type
        // flag.
        return repository.getFilteredChannelUsers(channelId, query, limit, offset, isTrustedContributorsListType);
    }

    public void executeGetNotContributors(SingleSubscriber SingleSubscriber, int channelId, String query, int limit, int offset, boolean isTrustedContributors) {
        this.subscription = getNotContributors(channelId, query, limit, offset, isTrustedContributors)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        // Adding the subscription to the composite is what lets unsubscribe() cancel it; two calls
        // in a row run both requests and keep both tracked.
        subscriptions.add(subscription);
    }
}
