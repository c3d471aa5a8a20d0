/*
 * Loads user fields from the smart-search repository, either all of them or filtered by a fields
 * string, and delivers the result to a caller's SingleSubscriber. Each getter returns an
 * unscheduled Single. The matching execute method subscribes it on the injected executor, observes
 * on the post-execution scheduler, and records the subscription in one composite. Both execute
 * paths share that composite, so unsubscribe cancels calls from either path.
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

public class UserFieldsUseCase extends UseCase {

    private SmartSearchRepository repository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UserFieldsUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor,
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
            compositeSubscription.clear();
        }
    }

    /**
     * fields goes to the repository as given; the result is not scheduled here.
     */
    public Single getFilteredUserFields(String fields) {
        return repository.getUserFieldsByType(fields);
    }

    /**
     * Unlike getFilteredUserFields, this takes no argument and calls the repository's unfiltered
     * method.
     */
    public Single getUserFields() {
        return repository.getUserFields();
    }

    public void executeUserFields(SingleSubscriber singleSubscriber) {
        subscription = getUserFields()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Same flow as executeUserFields; only the source Single differs, with fields forwarded
     * unchanged.
     */
    public void executeFilteredUserFields(SingleSubscriber singleSubscriber, String fields) {
        // The subscription field now points to this call, replacing any earlier one from either
        // execute method.
        subscription = getFilteredUserFields(fields)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

}
