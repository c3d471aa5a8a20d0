/*
 * Fetches the parsed detail of a SumTotal activity without blocking the caller. execute passes the
 * domain, token and activity id to JciSumTotalRepository.fetchActivityDetail. It runs the Single
 * on a scheduler built from the ThreadExecutor, delivers the JciSumTotalActivityDetail on the
 * PostExecutionThread scheduler, and records the subscription so unsubscribe can cancel it.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the detail of a SumTotal activity.
 */
public class GetJciSumTotalActivityDetailUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final JciSumTotalRepository jciSumTotalRepository;
    /**
     * One entry per execute call, kept until cleared; repeated calls run side by side rather than
     * replacing one another.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetJciSumTotalActivityDetailUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, JciSumTotalRepository jciSumTotalRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.jciSumTotalRepository = jciSumTotalRepository;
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
        // clear() instead of unsubscribe() keeps later execute calls working after a cancel.
        subscriptions.clear();
    }

    public void execute(SingleSubscriber subscriber, String domain, String token, String activityId) {
        subscriptions.add(jciSumTotalRepository.fetchActivityDetail(domain, token, activityId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
