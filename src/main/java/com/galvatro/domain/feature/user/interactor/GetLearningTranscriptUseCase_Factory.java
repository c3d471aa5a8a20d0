/*
 * Supplies GetLearningTranscriptUseCase instances to Dagger. get() takes a thread executor, a
 * post-execution thread and a user repository from the stored providers, constructs the use case
 * with them and runs the members injector on it before returning. Here the executors come before
 * the repository, following this use case's constructor rather than the repository-first order of
 * factories such as GetCurrentUser_Factory.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetLearningTranscriptUseCase. Every get() call constructs a new instance.
 */
public final class GetLearningTranscriptUseCase_Factory implements Factory<GetLearningTranscriptUseCase> {
    /**
     * Applied to each fresh instance after construction; injectMembers returns the same instance,
     * now with injected members set.
     */
    private final MembersInjector<GetLearningTranscriptUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Resolved last in get(), after both executor providers.
     */
    private final Provider<UserRepository> mUserRepositoryProvider;

    public GetLearningTranscriptUseCase_Factory(
            MembersInjector<GetLearningTranscriptUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @Override
    public GetLearningTranscriptUseCase get() {
        // If any provider throws, construction and member injection are skipped and the exception
        // leaves get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetLearningTranscriptUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mUserRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetLearningTranscriptUseCase> create(
            MembersInjector<GetLearningTranscriptUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        // Passes arguments in constructor order; swapping two providers fails to compile because
        // their type parameters differ.
        return new GetLearningTranscriptUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mUserRepositoryProvider);
    }
}
