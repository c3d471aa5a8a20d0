/*
 * Sends a new comment for a post in the background, and the request can be cancelled. Unlike the
 * fetch use cases, the repository returns an Observable<Comment>. The caller therefore gives an rx
 * Subscriber, which receives onNext for each emitted Comment and then onCompleted or onError, all
 * on the PostExecutionThread's scheduler. The repository work runs on the ThreadExecutor.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostComment;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Posts a comment on a forum post.
 */
public class PostForumComment extends UseCase {
    private final ForumPostRepository forumPostRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Every execute adds one Subscription here, and unsubscribe cancels all of them that are still
     * running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PostForumComment(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.forumPostRepository = forumPostRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * Cancels every request this use case started.
     */
    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

    public void execute(Subscriber subscriber, int postId, PostComment postComment, int currentUserId) {
        // postComment is handed to addComment as given, with currentUserId last to match the
        // repository's parameter order.
        subscriptions.add(forumPostRepository.addComment(postId, postComment, currentUserId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
