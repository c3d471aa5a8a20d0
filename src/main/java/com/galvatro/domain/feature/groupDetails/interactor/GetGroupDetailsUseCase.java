/*
 * Loads a group's data two ways: by an int id through the repository's getGroupDetails, or by a
 * String identifier plus isGroup and forceSync flags through getTeamListItem. Each way has a
 * create method returning the raw Single and a subscribe method. The subscribe method runs the
 * Single on a scheduler over the thread executor, observes on the post-execution thread's
 * scheduler, and adds the subscription to a composite that unsubscribe clears.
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
 * By int id accepts the group's invitation (the ResponseResult its caller, acceptGroupInvitation, reads); by a
 * String identifier loads the group's details. Each goes through its own subscribe method.
 */
public class GetGroupDetailsUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetGroupDetailsUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    /**
     * Public, so callers may compose or subscribe the Single themselves; such subscriptions are
     * not in the composite, and unsubscribe does not cancel them.
     */
    public Single createGroupDetailsRequest(int groupId) {
        return groupListRepository.getGroupDetails(groupId);
    }

    /**
     * The String identifier goes unchanged to getTeamListItem, followed by isGroup and forceSync
     * in the same order; the two adjacent booleans can be swapped without a compile error.
     */
    public Single createGroupDetailsByNameRequest(String groupId, boolean isGroup,boolean forceSync) {
        return groupListRepository.getTeamListItem(groupId,isGroup,forceSync);
    }
    public void subscribeGroupDetails(SingleSubscriber resultSingleSubscriber, int groupId){
        this.subscription = createGroupDetailsRequest(groupId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
    /**
     * Both subscribe methods share one composite, so unsubscribe cancels pending by-id and
     * by-identifier requests together.
     */
    public void subscribeGroupDetailsByName(SingleSubscriber resultSingleSubscriber, String groupId, boolean isGroup,boolean forceSync){
        this.subscription = createGroupDetailsByNameRequest(groupId,isGroup,forceSync)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
