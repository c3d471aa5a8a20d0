/*
 * Looks up channel users matching a query through the repository's getNotCurators and hands the
 * single result to a caller's subscriber. executeGetNotCurators runs the repository work on the
 * thread executor, switches delivery to the post-execution scheduler, and adds the subscription to
 * a composite. unsubscribe() clears that composite, which cancels every request still in flight.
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

public class GetNotCuratorsUseCase extends UseCase {

    private final CreateChannelV2Repository repository;
    /**
     * Overwritten by each execute call, so it refers only to the most recent request.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetNotCuratorsUseCase(CreateChannelV2Repository repository,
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
            // clear() cancels the tracked requests and empties the composite without closing it,
            // so the use case can be executed again afterwards.
            subscriptions.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public Single getNotCurators(int channelId, String query, int limit, int offset) {
        // Raw Single straight from the repository; subscribing to it directly skips the threading
        // that executeGetNotCurators adds.
        return repository.getNotCurators(channelId, query, limit, offset);
    }

    public void executeGetNotCurators(SingleSubscriber SingleSubscriber, int channelId, String query, int limit, int offset) {
        // subscribeOn moves the repository work onto the executor's threads, and observeOn makes
        // the subscriber's callbacks run on the post-execution scheduler.
        this.subscription = getNotCurators(channelId, query, limit, offset)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        subscriptions.add(subscription);
    }
}
