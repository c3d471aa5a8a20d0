/*
 * Joins or leaves a group by passing groupId and the shouldJoin flag straight to the repository's
 * joinOrLeaveGroup, which yields a Single of ResponseResult. executeJoinOrLeaveGroup runs that
 * Single on the injected executor and observes it on the post-execution scheduler. It records each
 * subscription in a composite, so unsubscribe cancels all pending calls at once.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class JoinLeaveGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public JoinLeaveGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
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
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    public Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean shouldJoin) {
        return groupListRepository.joinOrLeaveGroup(groupId, shouldJoin);
    }

    /**
     * shouldJoin is forwarded unchanged, so the repository decides which action each value
     * selects. The subscriber receives onSuccess or onError on the post-execution scheduler, and
     * receives nothing once unsubscribe has cleared its subscription.
     */
    public void executeJoinOrLeaveGroup(SingleSubscriber SingleSubscriber, int groupId, boolean shouldJoin) {
        subscription = joinOrLeaveGroup(groupId, shouldJoin).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }
}
