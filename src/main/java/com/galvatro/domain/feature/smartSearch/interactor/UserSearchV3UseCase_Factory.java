/*
 * Supplies UserSearchV3UseCase objects to the Dagger graph. get() asks the three stored providers
 * for a SmartSearchRepository, a ThreadExecutor and a PostExecutionThread, and passes them to the
 * use case constructor in that order. It then runs the members injector on the new object and
 * returns that object. The injector and providers are fixed when the factory is built and are
 * shared by all get() calls.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for UserSearchV3UseCase. Every get() call constructs a new instance.
 */
public final class UserSearchV3UseCase_Factory implements Factory<UserSearchV3UseCase> {
    /**
     * Applied to each object after its constructor returns. MembersInjectors.injectMembers returns
     * the same instance it injected, so get() hands back that object.
     */
    private final MembersInjector<UserSearchV3UseCase> membersInjector;

    /**
     * Asked once per get(). Whether successive use cases share one repository depends on the
     * binding behind this provider, not on this factory.
     */
    private final Provider<SmartSearchRepository> mSmartSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public UserSearchV3UseCase_Factory(
            MembersInjector<UserSearchV3UseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSmartSearchRepositoryProvider = mSmartSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public UserSearchV3UseCase get() {
        // Java evaluates the three provider calls left to right before the constructor runs. An
        // exception from any provider therefore ends get() with no instance built or injected.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UserSearchV3UseCase(
                        mSmartSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UserSearchV3UseCase> create(
            MembersInjector<UserSearchV3UseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new UserSearchV3UseCase_Factory(
                membersInjector, mSmartSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
