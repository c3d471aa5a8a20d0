/*
 * Builds UserBadgeUseCase objects for Dagger. The constructor only stores a members injector and
 * three providers. Each get() asks the providers for a UserRepository, a ThreadExecutor and a
 * PostExecutionThread, builds the use case with them, and applies member injection before handing
 * it back. Nothing is reused between calls: every get() consults every provider again.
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
 * Dagger factory for UserBadgeUseCase. Every get() call constructs a new instance.
 */
public final class UserBadgeUseCase_Factory implements Factory<UserBadgeUseCase> {
    /**
     * Used on the freshly built object after its constructor finishes, so injected members are
     * unavailable during construction.
     */
    private final MembersInjector<UserBadgeUseCase> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UserBadgeUseCase_Factory(
            MembersInjector<UserBadgeUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UserBadgeUseCase get() {
        // Arguments are evaluated left to right: the repository provider is called first, then the
        // thread executor, then the post-execution thread. If any of them throws, no
        // UserBadgeUseCase is created.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UserBadgeUseCase(
                        userRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UserBadgeUseCase> create(
            MembersInjector<UserBadgeUseCase> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UserBadgeUseCase_Factory(
                membersInjector, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
