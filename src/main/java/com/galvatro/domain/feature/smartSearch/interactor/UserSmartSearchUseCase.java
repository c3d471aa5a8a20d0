package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs two user searches, by user id and by filter, through one shared subscription field and
 * compositeSubscription.
 */
public class UserSmartSearchUseCase extends UseCase {

    private SmartSearchRepository repository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public UserSmartSearchUseCase(SmartSearchRepository repository, ThreadExecutor threadExecutor,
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


    /**
     * Reaches searches from both execute methods, because each adds its subscription to the same
     * compositeSubscription.
     */
    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Arguments go to searchUsers in the same order they arrive; professionalKey is passed as the
     * same list reference.
     */
    public Single getUserSmartSearch(String userId, int limit,
                                     int offset, String attr, ArrayList<Integer> professionalKey) {
        return repository.searchUsers(userId, limit, offset, attr,
                professionalKey);
    }

    /**
     * Here attr comes first and decode and q sit between offset and professionalKey, so the
     * argument order differs from getUserSmartSearch; keep it aligned with searchUsersByFilter.
     */
    public Single getFilteredUserSmartSearch(String attr,
                                             int limit, int offset, boolean decode, String q, ArrayList<Integer> professionalKey) {
        return repository.searchUsersByFilter(attr, limit, offset, decode, q, professionalKey);
    }

    /**
     * subscription keeps only the latest search, whichever method started it.
     */
    public void executeUserSmartSearch(SingleSubscriber singleSubscriber, String userId,
                                       int limit, int offset, String attr, ArrayList<Integer> professionalKey) {
        subscription = getUserSmartSearch(userId, limit, offset, attr, professionalKey)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Argument order must match getFilteredUserSmartSearch, not executeUserSmartSearch, since the
     * parameter lists differ.
     */
    public void executeFilteredUserSmartSearch(SingleSubscriber singleSubscriber, String attr,
                                               int limit, int offset, boolean decode, String q, ArrayList<Integer> professionalKey) {
        subscription = getFilteredUserSmartSearch(attr, limit, offset, decode, q,
                professionalKey)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

}
