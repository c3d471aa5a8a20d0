/*
 * Runs user searches through the smart-search repository with paging and an exclusion list. There
 * is a plain form and a filtered form that adds a userTeams flag. Each get method returns the
 * repository's Single unscheduled. Each execute method subscribes it on the injected executor and
 * delivers the outcome on the post-execution scheduler to the given SingleSubscriber. It also adds
 * the subscription to a composite shared by both paths, so unsubscribe cancels every search
 * started through either execute method.
 */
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

public class UserSmartSearchUseCase extends UseCase {

    private SmartSearchRepository repository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Shared by both execute methods; it keeps every started search until unsubscribe clears it.
     */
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


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Arguments go to searchUsers in the same order they arrive; excludedUsers is passed as the
     * same list reference.
     */
    public Single getUserSmartSearch(String query, int limit,
                                     int offset, String contributableEntity, ArrayList<Integer> excludedUsers) {
        // limit and offset are passed through without checks, so paging rules such as page size or
        // negative values are left to the repository.
        return repository.searchUsers(query, limit, offset, contributableEntity,
                excludedUsers);
    }

    /**
     * Here userTeams and contributableEntity sit between offset and excludedUsers, so the
     * argument order differs from getUserSmartSearch; keep it aligned with searchUsersByFilter.
     */
    public Single getFilteredUserSmartSearch(String query,
                                             int limit, int offset, boolean userTeams, String contributableEntity, ArrayList<Integer> excludedUsers) {
        return repository.searchUsersByFilter(query, limit, offset, userTeams, contributableEntity, excludedUsers);
    }

    /**
     * Runs the plain search without the userTeams flag; use executeFilteredUserSmartSearch when
     * that flag is needed.
     */
    public void executeUserSmartSearch(SingleSubscriber singleSubscriber, String query,
                                       int limit, int offset, String contributableEntity, ArrayList<Integer> excludedUsers) {
        subscription = getUserSmartSearch(query, limit, offset, contributableEntity, excludedUsers)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(subscription);
    }

    public void executeFilteredUserSmartSearch(SingleSubscriber singleSubscriber, String query,
                                               int limit, int offset, boolean userTeams, String contributableEntity, ArrayList<Integer> excludedUsers) {
        // Going through getFilteredUserSmartSearch keeps the repository argument order in one
        // place.
        subscription = getFilteredUserSmartSearch(query, limit, offset, userTeams, contributableEntity,
                excludedUsers)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // Without this add, unsubscribe could not cancel the search and its result would still
        // reach the subscriber.
        compositeSubscription.add(subscription);
    }

}
