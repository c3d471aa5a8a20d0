/*
 * Runs a topic search through the repository with a base URL, query text, language, filter and
 * list of topic ids. The search runs off the calling thread, and the result or error is delivered
 * to a SingleSubscriber on the post-execution scheduler. Requests started by execute() accumulate
 * in one CompositeSubscription that unsubscribe() clears.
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
 * Searches the topics (or translates the given topic ids) in the user's language.
 */
public class GetSearchTopics extends UseCase {
    private final OnBoardingRepository onBoardingRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetSearchTopics(OnBoardingRepository onBoardingRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Using clear() rather than unsubscribe() leaves the composite able to accept
        // subscriptions from later searches.
        subscriptions.clear();
    }

    /**
     * All five arguments go to searchTopics in the same order and unchanged; none is checked for
     * null here, and topicIds is not copied.
     */
    public void execute(SingleSubscriber subscriber, String apiBaseUrl, String query, String language, String filter, ArrayList<String> topicIds) {
        subscriptions.add(onBoardingRepository.searchTopics(apiBaseUrl, query, language, filter, topicIds)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
