/*
 * Supplies AnalyticsShareBadgeUseCase instances to Dagger. get() takes a thread executor, a
 * post-execution thread and a user repository from the stored providers, builds the use case from
 * them and runs the members injector on it before returning. Unlike factories here that put the
 * repository first, such as ChangePasswordUseCase_Factory, this one passes the executors first,
 * matching the use case's constructor.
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
 * Dagger factory for AnalyticsShareBadgeUseCase. Every get() call constructs a new instance.
 */
public final class AnalyticsShareBadgeUseCase_Factory implements Factory<AnalyticsShareBadgeUseCase> {
    /**
     * Fills injected fields or methods on each new instance after construction; injectMembers
     * hands back that same instance.
     */
    private final MembersInjector<AnalyticsShareBadgeUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Read last in get(), so the repository is resolved after both executor providers.
     */
    private final Provider<UserRepository> mUserRepositoryProvider;

    public AnalyticsShareBadgeUseCase_Factory(
            MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mUserRepositoryProvider = mUserRepositoryProvider;
    }

    @Override
    public AnalyticsShareBadgeUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new AnalyticsShareBadgeUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mUserRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<AnalyticsShareBadgeUseCase> create(
            MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<UserRepository> mUserRepositoryProvider) {
        // Argument order must follow the constructor; each provider has its own type parameter, so
        // swapping two of them does not compile.
        return new AnalyticsShareBadgeUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mUserRepositoryProvider);
    }
}
