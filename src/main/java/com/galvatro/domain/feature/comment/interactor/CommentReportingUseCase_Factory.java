/*
 * Creates CommentReportingUseCase instances when Dagger needs one. A members injector and
 * providers for the comments repository, thread executor and post-execution thread are stored in
 * final fields. Each get() reads those three providers in that order and passes the results to the
 * use case constructor. Member injection then runs on the new object, which is returned unchanged.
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
 * Dagger factory for CommentReportingUseCase. Every get() call constructs a new instance.
 */
public final class CommentReportingUseCase_Factory implements Factory<CommentReportingUseCase> {
    /**
     * Called on each use case after its constructor, so injected members are not set while it is
     * being constructed.
     */
    private final MembersInjector<CommentReportingUseCase> membersInjector;

    private final Provider<CommentsRepository> mCommentsRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Arguments are stored without checks; a null provider is only noticed when get() calls it.
     */
    public CommentReportingUseCase_Factory(
            MembersInjector<CommentReportingUseCase> membersInjector,
            Provider<CommentsRepository> mCommentsRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mCommentsRepositoryProvider = mCommentsRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public CommentReportingUseCase get() {
        // Providers are read fresh each call, so this factory never caches the repository or
        // executors, and any sharing comes from the providers.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CommentReportingUseCase(
                        mCommentsRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CommentReportingUseCase> create(
            MembersInjector<CommentReportingUseCase> membersInjector,
            Provider<CommentsRepository> mCommentsRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        // Only the Factory interface is handed to callers.
        return new CommentReportingUseCase_Factory(
                membersInjector, mCommentsRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
