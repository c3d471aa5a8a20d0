/*
 * Produces DeleteTeamFeedSubCommentUseCase objects for Dagger. get() pulls a thread executor, a
 * post-execution thread and a comments repository from the stored providers, constructs the use
 * case with them, and applies members injection before returning it. The repository here is
 * CommentsRepository, and it comes last in the argument list rather than first.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for DeleteTeamFeedSubCommentUseCase. Every get() call constructs a new instance.
 */
public final class DeleteTeamFeedSubCommentUseCase_Factory implements Factory<DeleteTeamFeedSubCommentUseCase> {
    /**
     * Applied to each new instance in get(), after the constructor has run, so injected members
     * see a complete object.
     */
    private final MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<CommentsRepository> mCommentsRepositoryProvider;

    public DeleteTeamFeedSubCommentUseCase_Factory(
            MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<CommentsRepository> mCommentsRepositoryProvider) {
        // Storing the providers resolves nothing; dependencies are fetched only when get() runs.
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mCommentsRepositoryProvider = mCommentsRepositoryProvider;
    }

    @Override
    public DeleteTeamFeedSubCommentUseCase get() {
        // Order is executor, post-execution thread, then repository, matching this use case's
        // constructor. Because every type differs, a reordering is a compile error rather than a
        // wrong wiring.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DeleteTeamFeedSubCommentUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mCommentsRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<DeleteTeamFeedSubCommentUseCase> create(
            MembersInjector<DeleteTeamFeedSubCommentUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<CommentsRepository> mCommentsRepositoryProvider) {
        // Gives the same factory the constructor would, typed as Factory.
        return new DeleteTeamFeedSubCommentUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mCommentsRepositoryProvider);
    }
}
