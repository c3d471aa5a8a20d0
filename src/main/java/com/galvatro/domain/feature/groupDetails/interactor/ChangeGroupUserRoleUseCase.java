/*
 * Sends a change of a user's group role to the repository as an InviteUserGroup for a group id,
 * and hands the ResponseResult to the caller's subscriber. The request is subscribed on a
 * scheduler built from the thread executor and observed on the post-execution thread's scheduler.
 * Each subscription joins a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.InviteUserGroup;
import com.galvatro.domain.model.ResponseResult;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChangeGroupUserRoleUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public ChangeGroupUserRoleUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            compositeSubscription.clear();
        }
    }

    public Single<ResponseResult> createRoleChangeRequest(InviteUserGroup inviteUserGroup, int groupId) {
        // The role change goes through the repository's inviteUserToGroup call, with the model
        // first and the group id second.
        return groupListRepository.inviteUserToGroup(inviteUserGroup,groupId);
    }

    public void subscribeRoleChange(SingleSubscriber resultSingleSubscriber, int groupId, InviteUserGroup inviteUserGroup){
        // subscribeRoleChange takes groupId before the model and puts them back in model-first
        // order for createRoleChangeRequest; the types differ, so a mix-up would not compile.
        this.subscription = createRoleChangeRequest(inviteUserGroup,groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
