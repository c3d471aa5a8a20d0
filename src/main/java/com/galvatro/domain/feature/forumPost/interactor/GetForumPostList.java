/*
 * Starts a background fetch of one page of a course's posts that can be cancelled. execute passes
 * its arguments through to the repository and subscribes the returned Single on threads of the
 * injected ThreadExecutor. Results are observed on the PostExecutionThread's scheduler, and each
 * Subscription is kept in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fetches a page of the posts of a course forum.
 */
public class GetForumPostList extends UseCase {
    private final ForumPostRepository forumPostRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Holds one entry per execute call until unsubscribe, so several pages can be in flight at
     * once and are all cancelled together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public GetForumPostList(ForumPostRepository forumPostRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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

    public void execute(SingleSubscriber subscriber, int courseId, int limit, int page, int uid, boolean pullToRefresh) {
        // courseId, limit, page and uid are all ints, so swapping two of them would still compile.
        // They go to fetchForumPosts in exactly this order, and pullToRefresh becomes
        // toFetchFromServer.
        subscriptions.add(forumPostRepository.fetchForumPosts(courseId, limit, page, uid, pullToRefresh)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber));
    }
}
