/*
 * Loads one page of topics from the repository, passing limit, offset and the ignoreTopics flag
 * straight through. The request runs on a worker scheduler and reports to a SingleSubscriber on
 * the post-execution scheduler. The subscriptions of all execute() calls share one
 * CompositeSubscription that unsubscribe() empties.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the topics the user can pick as interests.
 */
public class GetOnBoardingInterestsUseCase extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects one subscription per execute() call; clearing it cancels pending page requests but
     * leaves it usable for the next page.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetOnBoardingInterestsUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * No range or sign check happens here: limit and offset reach getTopicsPage exactly as given,
     * so the paging arithmetic is the caller's job.
     */
    public void execute(SingleSubscriber subscriber, int limit, int offset, boolean ignoreTopics) {
        subscriptions.add(onBoardingRepository.getTopicsPage(limit, offset, ignoreTopics)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
