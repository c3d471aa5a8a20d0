/*
 * Fetches a page of a group's members, filtered by a user type string, and delivers the
 * repository's answer to a caller's SingleSubscriber. The subscribe method builds the request,
 * subscribes it on a scheduler over the thread executor, and observes it on the post-execution
 * thread's scheduler. It adds the subscription to a composite; unsubscribe clears that composite,
 * cancelling every request still outstanding.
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
 * Loads one page of a group's members of one user type, with the same
 * scheduling as the other group use cases.
 */
public class GetAllGroupMemberListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetAllGroupMemberListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // After clear the composite still accepts new subscriptions, so the same use case can be
        // reused for the next page.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * The six values go to getGroupMemberList in the same order; uid comes before groupId, and
     * since both are ints, swapping them would still compile.
     */
    public Single createMemberListRequest(int uid, int groupId, int limit, int offset, boolean pullToRefresh, String userType) {
        return groupListRepository.getGroupMemberList(uid,groupId,limit,offset,pullToRefresh,userType);
    }

    /**
     * limit and offset are passed unchanged, and pullToRefresh is left to the repository
     * to interpret. The field keeps only the latest subscription.
     */
    public void subscribeMemberList(SingleSubscriber resultSingleSubscriber, int uid, int groupId, int limit, int offset, boolean pullToRefresh, String userType){
        // The request is built here on the caller's thread; only the subscription moves to the
        // executor.
        this.subscription = createMemberListRequest(uid,groupId,limit,offset,pullToRefresh,userType)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
