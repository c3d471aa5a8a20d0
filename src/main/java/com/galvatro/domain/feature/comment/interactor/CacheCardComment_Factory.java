/*
 * Produces CacheCardComment objects for Dagger. The factory stores a members injector and
 * providers for the comments repository, thread executor and post-execution thread, and nothing
 * more. Each get() reads those providers in that order and builds the use case with their values.
 * It then runs the members injector on the object and returns the same instance.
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
 * Dagger factory for CacheCardComment. Every get() call constructs a new instance.
 */
public final class CacheCardComment_Factory implements Factory<CacheCardComment> {
    /**
     * Used after construction, so any member it injects is still empty inside the constructor.
     */
    private final MembersInjector<CacheCardComment> membersInjector;

    private final Provider<CommentsRepository> commentsRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * The providers are kept unchecked; a null one causes a failure only when get() uses it.
     */
    public CacheCardComment_Factory(
            MembersInjector<CacheCardComment> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.commentsRepositoryProvider = commentsRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CacheCardComment get() {
        // All three providers are asked again on every call, so sharing of the repository or
        // executors depends on them.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CacheCardComment(
                        commentsRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CacheCardComment> create(
            MembersInjector<CacheCardComment> membersInjector,
            Provider<CommentsRepository> commentsRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the concrete factory behind the Factory interface.
        return new CacheCardComment_Factory(
                membersInjector, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
