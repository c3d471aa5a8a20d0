/*
 * Loads group feed comments from GroupListRepository with paging and filter values given on each
 * call. The request runs on the injected thread executor, and the single result is delivered on
 * the post-execution thread's scheduler. The subscription from every execute() call collects in
 * one CompositeSubscription until unsubscribe() cancels them.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of a group's feed.
 */
public class GetGroupFeedList extends UseCase {
    private final GroupListRepository groupListRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * One entry per execute() call; several loads may run at once, each reporting to its own
     * subscriber.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetGroupFeedList(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.groupListRepository = groupListRepository;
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
        // clear() rather than unsubscribe() leaves the composite open, so the use case can execute
        // again after being cancelled.
        subscriptions.clear();
    }

    /**
     * Arguments are forwarded unchanged and unchecked, so any range rule for limit or offset lies
     * in the repository. groupId, limit, offset, userId and uid are all int, and the two flags are
     * both boolean, so swapping two of them compiles silently.
     */
    public void execute(SingleSubscriber subscriber, int groupId, int limit, int offset, int userId, int uid, boolean pullToRefresh, boolean onlyConversations) {
        // Subscribing with a SingleSubscriber means the repository returns an rx.Single; work runs
        // on the executor and the result arrives on the post-execution scheduler.
        subscriptions.add(groupListRepository.getGroupComments(groupId, limit, offset, userId, uid, pullToRefresh, onlyConversations)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
