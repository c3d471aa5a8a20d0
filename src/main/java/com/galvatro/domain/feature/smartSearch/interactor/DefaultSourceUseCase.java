/*
 * Fetches the repository's default-source result for an API base URL and hands the single outcome
 * to a caller's subscriber. executeDefaultSource subscribes getDefaultSource on the injected
 * executor and delivers results on the post-execution scheduler. It adds each subscription to a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DefaultSourceUseCase extends UseCase {

    private SmartSearchRepository repository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects the subscription of every execute call, so unsubscribe also cancels calls started
     * before the latest one.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public DefaultSourceUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor,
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
        if (compositeSubscription != null) {
            // After clear() new subscriptions are still accepted; results still in flight are not
            // delivered.
            compositeSubscription.clear();
        }
    }

    /**
     * apiBaseUrl is forwarded to the repository unchanged; no schedulers are applied here.
     */
    public Single getDefaultSource(String apiBaseUrl) {
        return repository.getDefaultSourceEnable(apiBaseUrl);
    }

    public void executeDefaultSource(SingleSubscriber singleSubscriber, String apiBaseUrl) {
        // Schedulers.from needs a java.util.concurrent.Executor, so ThreadExecutor must be one;
        // observeOn routes onSuccess and onError to the post-execution scheduler.
        subscription = getDefaultSource(apiBaseUrl)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

}
