/*
 * Fetches the candidates key from the smart-search repository and delivers it to a caller's
 * SingleSubscriber. getCandidatesKey returns the repository Single without scheduling.
 * executeCandidatesKey runs that Single on the injected executor and moves results to the
 * post-execution scheduler. It also records the subscription so that unsubscribe can cancel every
 * pending call.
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

public class CandidatesKeyUseCase extends UseCase {

    private SmartSearchRepository repository;
    /**
     * Holds only the most recent call's subscription and starts as an empty subscription; older
     * calls are reachable only through the composite.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public CandidatesKeyUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor,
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
            // clear() cancels all tracked calls but leaves the composite usable, so
            // executeCandidatesKey may run again afterwards.
            compositeSubscription.clear();
        }
    }

    public Single getCandidatesKey() {
        return repository.getCandidatesKey();
    }

    public void executeCandidatesKey(SingleSubscriber singleSubscriber) {
        subscription = getCandidatesKey()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Tracking the call here is what lets unsubscribe cancel it; without this, the subscriber
        // would still get the result.
        compositeSubscription.add(subscription);
    }

}
