/*
 * Asks the repository for topics recommended from a list of profile values, capped by a limit. The
 * request runs on a worker scheduler, and the outcome is reported to a SingleSubscriber on the
 * post-execution scheduler. Each execute() adds its subscription to a shared
 * CompositeSubscription, so unsubscribe() can cancel all outstanding requests at once.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches the expertise topics suggested for the user's profile.
 */
public class GetOnBoardingSuggestedExpertise extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    /**
     * Read by execute() to build the worker scheduler; the post-execution thread below supplies
     * the delivery scheduler.
     */
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetOnBoardingSuggestedExpertise(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.onBoardingRepository = onBoardingRepository;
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
        subscriptions.clear();
    }

    /**
     * profileParam is passed on as is, without copying or a null check, and limit is forwarded
     * unchanged to getRecommendedTopics.
     */
    public void execute(SingleSubscriber subscriber, List<String> profileParam, int limit) {
        subscriptions.add(onBoardingRepository.getRecommendedTopics(profileParam, limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
