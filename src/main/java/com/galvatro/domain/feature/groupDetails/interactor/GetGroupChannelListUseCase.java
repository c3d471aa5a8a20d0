/*
 * Requests a ChannelInnerModel describing one page of a group's channels and hands it to a
 * caller's subscriber. subscribeGroupChannels builds the request with the private factory,
 * subscribes it on a scheduler over the thread executor, and observes it on the post-execution
 * thread's scheduler. It adds the subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ChannelInnerModel;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Loads a page of channels belonging to one group, paged by limit and offset.
 */
public class GetGroupChannelListUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GetGroupChannelListUseCase(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
            // clear leaves the composite open, so later subscribe calls on the same object still
            // register and can be cancelled.
            compositeSubscription.clear();
        }
    }

    /**
     * fetchRemote goes unchanged to getChannelInnerModel; nothing in this class acts on it.
     */
    private Single<ChannelInnerModel> createGroupChannelRequest(int groupId, int limit, int offset, boolean fetchRemote) {
        return groupListRepository.getChannelInnerModel(groupId,limit,offset,fetchRemote);
    }

    /**
     * groupId, limit and offset are three adjacent ints and reach the repository in this order, so
     * mixing them up still compiles.
     */
    public void subscribeGroupChannels(SingleSubscriber resultSingleSubscriber, int groupId, int limit, int offset, boolean fetchRemote){
        this.subscription = createGroupChannelRequest(groupId,limit,offset,fetchRemote)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
