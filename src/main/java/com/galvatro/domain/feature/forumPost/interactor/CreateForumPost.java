/*
 * Sends a new forum post for a course and user to the repository on a background executor and
 * delivers the repository's response to a Subscriber on the post-execution scheduler. Unlike the
 * single-result use cases, it accepts a plain Subscriber. Each request's subscription goes into a
 * composite, which unsubscribe clears without closing, so new posts can be sent afterwards.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.PostForumPost;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates a post in a course forum.
 */
public class CreateForumPost extends UseCase {
    private final ForumPostRepository forumPostRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public CreateForumPost(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    /**
     * courseId, the post and uid reach addForumPost in that order and unchanged; a null post is
     * not checked here.
     */
    public void execute(Subscriber subscriber, int courseId, PostForumPost postForumPost, int uid) {
        // subscribe starts the request at once, so calling execute twice sends two posts.
        subscriptions.add(forumPostRepository.addForumPost(courseId, postForumPost, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
