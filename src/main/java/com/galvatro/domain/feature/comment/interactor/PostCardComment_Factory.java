/*
 * Builds PostCardComment objects for Dagger. The constructor stores the four providers, and only
 * get() reads them. get() takes one value from each provider and passes them to the
 * PostCardComment constructor as repository, executor and post-execution thread. It then runs the
 * members injector on the result before returning it. create() is a static route to the same
 * constructor.
 */
package com.galvatro.domain.feature.comment.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for PostCardComment. Every get() call constructs a new instance.
 */
public final class PostCardComment_Factory implements Factory<PostCardComment> {
    /**
     * Applies field and method injection once the PostCardComment constructor has run.
     */
    private final MembersInjector<PostCardComment> membersInjector;

    private final Provider<CommentsRepository> commentsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public PostCardComment_Factory(
            MembersInjector<PostCardComment> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public PostCardComment get() {
        // Each object built here owns its own CompositeSubscription, so calling unsubscribe() on
        // one leaves requests started through another running.
        return MembersInjectors.injectMembers(
                membersInjector,
                new PostCardComment(
                        commentsRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<PostCardComment> create(
            MembersInjector<PostCardComment> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Only stores the providers; none is read until get() is called.
        return new PostCardComment_Factory(
                membersInjector, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
