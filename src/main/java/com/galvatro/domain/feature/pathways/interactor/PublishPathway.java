/*
 * Publishes a pathway by id through the pathway repository. buildUseCaseSingle builds the request,
 * which can then go one of two ways. execute subscribes to it, runs it on the injected thread
 * executor and delivers the ResponseResult on the post-execution thread's scheduler. Otherwise it
 * is returned bare to callers that compose it with other requests. Subscriptions made by execute
 * are held together, so unsubscribe cancels them all.
 */
package com.galvatro.domain.feature.pathways.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Publishes a draft pathway.
 */
public class PublishPathway extends UseCase {
    private final PathwayRepository pathwayRepository;
    /**
     * Kept here as well as passed to super because execute wraps it in its own scheduler.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PublishPathway(PathwayRepository pathwayRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear() keeps the composite open, unlike unsubscribe() on it, so publishing can be
        // executed again after a cancel.
        subscriptions.clear();
    }

    /**
     * Builds the publish request; callers that combine several requests subscribe to it themselves.
     */
    public Single<ResponseResult> buildUseCaseSingle(String pathwayId) {
        // No subscribeOn or observeOn is applied here, so a direct subscriber picks the threads;
        // subscriptions made that way are not tracked by unsubscribe.
        return pathwayRepository.publishPathway(pathwayId);
    }

    public void execute(SingleSubscriber subscriber, String pathwayId) {
        // Reuses buildUseCaseSingle, so both paths issue the same repository request.
        subscriptions.add(buildUseCaseSingle(pathwayId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
