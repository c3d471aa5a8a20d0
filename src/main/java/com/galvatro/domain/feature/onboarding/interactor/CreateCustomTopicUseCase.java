/*
 * Passes a list of custom topic strings to OnBoardingRepository.createCustomTopics and delivers
 * the single result or error to the caller's SingleSubscriber. The request is subscribed on a
 * scheduler built from the injected ThreadExecutor and observed on the PostExecutionThread
 * scheduler. Each subscription is kept in a shared CompositeSubscription that unsubscribe()
 * clears.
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
 * Creates the custom topics the user typed in.
 */
public class CreateCustomTopicUseCase extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Grows by one entry per execute call. Clearing it in unsubscribe() cancels pending requests
     * without closing it to new ones.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateCustomTopicUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * The list is forwarded as given, so an empty list still reaches the repository.
     */
    public void execute(SingleSubscriber subscriber, List<String> customTopics) {
        subscriptions.add(onBoardingRepository.createCustomTopics(customTopics)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
