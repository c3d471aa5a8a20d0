/*
 * Posts a PostComment to a group's feed item through the repository and reports the result to the
 * caller's subscriber. The only public entry point builds the request with the private factory,
 * subscribes on a scheduler over the thread executor, and observes on the post-execution thread's
 * scheduler. It adds the subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Posts a comment to an item of a group feed; isNewUI, uid and the item id are passed
 * with it.
 */
public class GroupFeedPostComment extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final GroupListRepository groupListRepository;
    @Inject
    public GroupFeedPostComment(GroupListRepository groupListRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
        // Clearing cancels any post request still pending, so its subscriber is not called
        // afterwards; the composite still accepts later posts.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * Private, so callers cannot obtain the Single. groupId, uid and itemId are all ints and reach
     * postGroupComment in this order, with postComment and isNewUI between groupId and uid.
     */
    private Single createPostCommentRequest(int groupId, PostComment postComment, boolean isNewUI,int uid, int itemId) {
        return groupListRepository.postGroupComment(groupId,postComment,isNewUI,uid,itemId);
    }

    /**
     * uid and itemId are forwarded unchanged. Each call overwrites the
     * subscription field, and the composite keeps every one for unsubscribe.
     */
    public void subscribePostComment(SingleSubscriber resultSingleSubscriber, int groupId, PostComment postComment, boolean isNewUI,int uid, int itemId){
        // Building the request calls the repository on the caller's thread; only the subscription
        // moves to the executor.
        this.subscription = createPostCommentRequest(groupId,postComment,isNewUI,uid,itemId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(resultSingleSubscriber);
        compositeSubscription.add(subscription);
    }
}
