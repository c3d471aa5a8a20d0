/*
 * Sends an invitation for a user to join a group by passing the request to the repository's
 * inviteUserToGroup call, and runs the resulting Single away from the caller's thread.
 * executeInviteUser subscribes on a scheduler built from the injected executor and delivers the
 * result on the post-execution thread's scheduler. Each subscription is kept in a shared
 * composite, so a single unsubscribe call cancels every invitation still in flight. The method may
 * be called repeatedly, and each call adds one more subscription.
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

public class InviteUserToGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds every subscription made by executeInviteUser. Calling clear() cancels and removes them
     * but leaves the composite usable, so invitations can still be started after unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public InviteUserToGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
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

    public Single<ResponseResult> inviteUser(InviteUserGroup userGroup, int groupId) {
        return groupListRepository.inviteUserToGroup(userGroup, groupId);
    }

    public void executeInviteUser(SingleSubscriber SingleSubscriber, int groupId, InviteUserGroup userGroup) {
        subscription = inviteUser(userGroup, groupId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        subscriptions.add(subscription);
    }
}
