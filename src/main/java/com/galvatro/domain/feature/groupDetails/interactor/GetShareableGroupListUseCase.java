/*
 * Fetches a page of shareable teams and individuals, filtered by query and the myLearning and
 * madeByMe flags, and hands the result to the caller's subscriber. The subscribe method builds the
 * request, subscribes on a scheduler over the thread executor, and observes on the post-execution
 * thread's scheduler. It adds the subscription to a composite that unsubscribe clears.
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
 * Fetches a page of shareable groups, narrowed by query.
 */
public class GetShareableGroupListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetShareableGroupListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear cancels every request this object started and keeps the composite usable for later
        // queries.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }


    /**
     * limit, offset, query, myLearning and madeByMe reach the repository unchanged and in this
     * order. The two adjacent booleans mean a swap still compiles.
     */
    public Single createShareableGroupRequest(int limit, int offset, String query, boolean myLearning, boolean madeByMe) {
        // Returns a raw Single, so the type the repository emits is not checked against the
        // subscriber at compile time.
        return groupListRepository.getTeamsAndIndividualsByQuery(limit,offset,query,myLearning,madeByMe);
    }

    public void subscribeShareableGroups(SingleSubscriber resultSingleSubscriber, int limit, int offset, String query, boolean myLearning, boolean madeByMe){
        // Arguments are forwarded in declared order; limit and offset are adjacent ints, so they
        // can also be swapped without a compile error.
        this.subscription = createShareableGroupRequest(limit, offset,query,myLearning,madeByMe)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
