/*
 * Removes a list of users from a group through the repository's removeUsersFromGroup, forwarding a
 * flag that concerns child teams. executeRemoveUsersFromGroup subscribes on the injected executor
 * and delivers results on the post-execution scheduler. Each subscription goes into a composite
 * that unsubscribe clears, which cancels every removal still running.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RemoveUserFromGroupUseCase extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public RemoveUserFromGroupUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor,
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

    /**
     * The parameter order here is users, groupId, flag, while executeRemoveUsersFromGroup takes
     * groupId before users. Both methods reorder the arguments to match the repository's
     * users-first signature.
     */
    public Single<ResponseResult> removeUsersFromGroup(ArrayList<Integer> users, int groupId,boolean includeChildTeams) {
        return groupListRepository.removeUsersFromGroup(users, groupId,includeChildTeams);
    }

    /**
     * Neither users nor groupId is checked here, so an empty list reaches the repository
     * unchanged. The outcome arrives at the subscriber's onSuccess or onError on the
     * post-execution scheduler.
     */
    public void executeRemoveUsersFromGroup(SingleSubscriber SingleSubscriber, int groupId, ArrayList<Integer> users, boolean includeChildTeams) {
        subscription = removeUsersFromGroup(users, groupId, includeChildTeams).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);

        subscriptions.add(subscription);
    }
}
