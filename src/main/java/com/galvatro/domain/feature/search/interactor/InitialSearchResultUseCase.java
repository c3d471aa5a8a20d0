/*
 * Loads the initial list of search suggestions from SearchRepository. The work runs on the
 * injected background executor and the result is delivered on the post-execution scheduler. Every
 * subscription made by execute is kept in one CompositeSubscription, so a single unsubscribe call
 * cancels all pending loads together.
 */
package com.galvatro.domain.feature.search.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class InitialSearchResultUseCase extends UseCase {
    private SearchRepository searchRepository;
    /**
     * Holds only the most recent subscription. Earlier ones are still tracked in subscriptions.
     */
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Collects every subscription that execute creates, so calling execute repeatedly does not
     * lose track of earlier ones.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public InitialSearchResultUseCase(final SearchRepository searchRepository,
                                      final ThreadExecutor threadExecutor,
                                      final PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.searchRepository = searchRepository;

    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // clear() unsubscribes every tracked subscription but leaves the composite usable, so
            // execute can still be called afterwards.
            subscriptions.clear();
        }
    }

    /**
     * Builds a {@link rx.Single} which will be used when executing the current {@link InitialSearchResultUseCase}.
     */
    public Single getInitialSearchResults(final int typevalue) {
        // The Single comes from getSearchSuggestions, which in the repository is typed as a Single
        // of a list of strings.
        return this.searchRepository.getSearchSuggestions();
    }

    /**
     * Executes the current use case.
     *
     * @param userSubscriber {@link SingleSubscriber} which will be listening to the single build
     *                       by {@link #getInitialSearchResults(int)} method.
     */
    public void execute(SingleSubscriber userSubscriber, int typeValue) {
        // subscribeOn runs the repository call on the thread executor, and observeOn moves the
        // callback onto the post-execution scheduler, so userSubscriber is notified there.
        this.subscription = this.getInitialSearchResults(typeValue).subscribeOn(Schedulers.from(this.threadExecutor)).observeOn(this.postExecutionThread.getScheduler()).subscribe(userSubscriber);
        subscriptions.add(subscription);
    }
}
