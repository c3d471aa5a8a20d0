/*
 * Fetches one pathway by id through the pathway repository's card lookup. The request runs on the
 * injected thread executor, and the result goes to a SingleSubscriber on the post-execution
 * thread's scheduler. Subscriptions from all execute calls share one composite, so unsubscribe can
 * cancel them together.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a pathway with its cards.
 */
public class GetPathwayDetail extends UseCase {
    private final PathwayRepository pathwayRepository;
    /**
     * Stored here as well as passed to super because execute wraps it in its own scheduler.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetPathwayDetail(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.pathwayRepository = pathwayRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        // clear() leaves the composite usable, unlike unsubscribe() on it, so the use case can
        // execute again after being cancelled.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String pathwayId) {
        // The pathway id is passed to getCardById as is, and the resulting subscription is kept so
        // unsubscribe can cancel it.
        subscriptions.add(pathwayRepository.getCardById(pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
