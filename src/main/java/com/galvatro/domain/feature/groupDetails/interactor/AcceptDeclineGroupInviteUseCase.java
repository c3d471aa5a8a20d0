/*
 * Sends a user's accept or decline answer for a group to the repository and delivers the result to
 * the caller's subscriber. The request Single is subscribed on a scheduler built from the thread
 * executor and observed on the post-execution thread's scheduler. Each subscription is kept in one
 * composite, so unsubscribe can cancel them together.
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

public class AcceptDeclineGroupInviteUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public AcceptDeclineGroupInviteUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // clear cancels every held subscription but leaves the composite open, so the same use
        // case can still subscribe again afterwards.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    public Single<ResponseResult> createAcceptDeclineRequest(int groupId, boolean isAccepted) {
        // The repository method runs on the caller's thread when this Single is built; only
        // subscribing to it moves onto the executor.
        return groupListRepository.updateMemberStatus(groupId,isAccepted);
    }

    public void subscribeAcceptDecline(SingleSubscriber resultSingleSubscriber, int groupId, boolean isAccepted){
        this.subscription = createAcceptDeclineRequest(groupId,isAccepted)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
