/*
 * Builds GetPostCommentList use cases for Dagger. Its constructor keeps the members injector and
 * the providers for the forum repository, thread executor and post-execution thread. get() draws
 * one value from each provider in that order, constructs the use case with them, and passes the
 * result through the members injector before returning it. Providers are queried on every call, so
 * any sharing of dependencies between use cases comes from their bindings.
 */
package com.galvatro.domain.feature.forumPost.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetPostCommentList. Every get() call constructs a new instance.
 */
public final class GetPostCommentList_Factory implements Factory<GetPostCommentList> {
    private final MembersInjector<GetPostCommentList> membersInjector;

    private final Provider<ForumPostRepository> forumPostRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPostCommentList_Factory(
            MembersInjector<GetPostCommentList> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.forumPostRepositoryProvider = forumPostRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetPostCommentList get() {
        // Injection needs a constructed object, so it runs second. The use case's execute calls
        // methods on the repository, executor and thread, which therefore must not be null.
        // injectMembers returns the same object it was passed.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetPostCommentList(
                        forumPostRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetPostCommentList> create(
            MembersInjector<GetPostCommentList> membersInjector,
            Provider<ForumPostRepository> forumPostRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the Factory interface so callers do not depend on the concrete class.
        return new GetPostCommentList_Factory(
                membersInjector, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
