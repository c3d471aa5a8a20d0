/*
 * Runs a paged fetch of recommended users from the user repository as an RxJava Single. execute
 * builds the Single through getRecommendedUsers, subscribes to it on a scheduler that wraps the
 * thread executor, and delivers the result on the post-execution thread's scheduler. It then adds
 * the subscription to a composite, which unsubscribe clears to stop every request still tracked.
 * getRecommendedUsers can also be called on its own to get the Single without any scheduling.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetRecommendedUserList extends UseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds only the subscription from the latest execute, since each call overwrites it.
     * Releasing requests therefore goes through the composite below.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetRecommendedUserList(UserRepository repository, ThreadExecutor threadExecutor,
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
        if (subscriptions != null) {
            // clear() unsubscribes and removes every tracked subscription but leaves the composite
            // usable, unlike unsubscribe() on it. So execute still works after this.
            subscriptions.clear();
        }
    }

    public Single getRecommendedUsers(int uid, int limit, int offset, boolean pullToRefresh, boolean isOnlyTeamPeopleCarousel) {
        // All five arguments reach fetchUsersPage unchanged and unchecked, including a negative
        // limit or offset.
        return repository.fetchUsersPage(uid, limit, offset, pullToRefresh, isOnlyTeamPeopleCarousel);
    }

    public void execute(SingleSubscriber singleSubscriber, int uid, int limit, int offset, boolean pullToRefresh, boolean isOnlyTeamPeopleCarousel) {
        this.subscription = getRecommendedUsers(uid, limit, offset, pullToRefresh, isOnlyTeamPeopleCarousel)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        subscriptions.add(subscription);
    }
}
