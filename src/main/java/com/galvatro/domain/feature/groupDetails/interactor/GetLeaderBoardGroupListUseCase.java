/*
 * Loads a page of teams and individuals for a leaderboard and delivers the result to the caller's
 * subscriber. The page is filtered by query, role type and the admin, writable and pending flags,
 * and sorted by sortBy. subscribeLeaderBoard builds the request, subscribes it on a scheduler over
 * the thread executor, and observes it on the post-execution thread's scheduler. It keeps the
 * subscription in a composite cleared by unsubscribe.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads a page of leaderboard groups filtered by query and role type, with sort settings and options.
 */
public class GetLeaderBoardGroupListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetLeaderBoardGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.compositeSubscription = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.groupListRepository = groupListRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // Clearing cancels an outstanding page request, so its subscriber is not called after
            // unsubscribe; the composite can still take new subscriptions.
            compositeSubscription.clear();
        }
    }


    /**
     * This takes ten positional arguments, two of them Strings split by a boolean (query, pullToRefresh,
     * roleType). Swapping query and roleType still compiles, so keep the order identical to the
     * repository's.
     */
    public Single createLeaderBoardRequest(int uid, int limit, int offset, String query, boolean pullToRefresh, String roleType, String sortBy, boolean isForAdmin, boolean isWritable, boolean isPendingGroupCall) {
        // Returns a raw Single, so the subscriber receives whatever the repository emits without a
        // compile-time type check.
        return groupListRepository.searchTeamsAndIndividualsFiltered(uid,limit,offset,query,pullToRefresh,roleType,sortBy,isForAdmin,isWritable,isPendingGroupCall);
    }

    /**
     * The ten arguments go to createLeaderBoardRequest in the same order. isForAdmin, isWritable
     * and isPendingGroupCall are three adjacent booleans, so any reordering among them also
     * compiles.
     */
    public void subscribeLeaderBoard(SingleSubscriber resultSingleSubscriber, int uid, int limit, int offset, String query, boolean pullToRefresh, String roleType, String sortBy, boolean isForAdmin, boolean isWritable, boolean isPendingGroupCall){
        this.subscription = createLeaderBoardRequest(uid,limit,offset,query,pullToRefresh,roleType,sortBy,isForAdmin,isWritable,isPendingGroupCall)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
