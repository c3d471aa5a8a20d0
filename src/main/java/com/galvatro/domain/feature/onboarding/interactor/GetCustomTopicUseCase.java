/*
 * Offers two onboarding lookups, a topic-existence check and a custom-topic fetch. Each forwards
 * its arguments to OnBoardingRepository and delivers the single result or error to the caller's
 * SingleSubscriber. Both subscribe on a scheduler built from the injected ThreadExecutor and
 * observe on the PostExecutionThread scheduler. Both add their subscription to one
 * CompositeSubscription, so unsubscribe() cancels outstanding requests of either kind together.
 */
package com.galvatro.domain.feature.onboarding.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Looks up custom topics.
 */
public class GetCustomTopicUseCase extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Shared by both request methods. Cleared entries are unsubscribed, and the composite still
     * accepts later requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetCustomTopicUseCase(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Checks whether a custom topic of that name exists.
     */
    public void checkTopicExistence(SingleSubscriber subscriber, String query, ArrayList<String> states) {
        // query and states go to validateTopics unchanged, so an empty states list is for the
        // repository to interpret.
        subscriptions.add(onBoardingRepository.validateTopics(query, states)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }

    /**
     * Fetches the custom topics in the given states.
     */
    public void getCustomTopics(SingleSubscriber subscriber, ArrayList<String> states, int requesterId) {
        // Uses the same scheduling as checkTopicExistence; requesterId is passed through along
        // with the states list.
        subscriptions.add(onBoardingRepository.getCustomTopics(states, requesterId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
