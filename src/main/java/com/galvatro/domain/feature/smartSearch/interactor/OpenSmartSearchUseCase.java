/*
 * Runs a smart search through the repository and reports the one result or error to a
 * caller-supplied SingleSubscriber. openSmartSearch only builds the Single. executeOpenSmartSearch
 * subscribes to it and adds the resulting subscription to a composite that unsubscribe clears. A
 * caller should call unsubscribe once it no longer wants results, such as before dropping the
 * subscriber.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartSearchParameter;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Wraps the repository's smart-search call for a base URL and parameter object, scheduled on the
 * injected executor and post-execution thread.
 */
public class OpenSmartSearchUseCase extends UseCase {

    private SmartSearchRepository repository;
    /**
     * Overwritten by each execute call, so it refers only to the newest search; cancelling older
     * searches relies on the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public OpenSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }


    @Override
    public void unsubscribe() {
        // clear() unsubscribes every tracked search and empties the composite; unlike
        // unsubscribe() on the composite itself, later adds still work.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * baseUrl and parameter are handed to the repository unchanged; scheduling happens only in
     * executeOpenSmartSearch.
     */
    public Single openSmartSearch(String baseUrl, SmartSearchParameter parameter) {
        return repository.search(baseUrl, parameter);
    }

    public void executeOpenSmartSearch(SingleSubscriber singleSubscriber, String baseUrl,
                                       SmartSearchParameter parameter) {
        // Subscribing starts the search at once; each call starts a separate search, and
        // overlapping calls all stay tracked.
        subscription = openSmartSearch(baseUrl, parameter)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

}
