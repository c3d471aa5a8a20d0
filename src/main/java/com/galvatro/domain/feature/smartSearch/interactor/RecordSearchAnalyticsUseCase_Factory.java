/*
 * Produces RecordSearchAnalyticsUseCase objects for Dagger from a members injector and providers
 * of a SmartSearchRepository, a ThreadExecutor and a PostExecutionThread. Nothing is resolved
 * until get(), which asks each provider once, constructs the use case with the three results in
 * parameter order, and hands the object to the members injector to complete. The fields are final
 * and set only by the constructor, so the factory carries no state that changes between builds.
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
 * Dagger factory for RecordSearchAnalyticsUseCase. Every get() call constructs a new instance.
 */
public final class RecordSearchAnalyticsUseCase_Factory implements Factory<RecordSearchAnalyticsUseCase> {
    /**
     * Applied after construction; the instance it returns is the one get() gives back.
     */
    private final MembersInjector<RecordSearchAnalyticsUseCase> membersInjector;

    /**
     * A provider rather than an instance, so every build asks the binding again.
     */
    private final Provider<SmartSearchRepository> mSmartSearchRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    public RecordSearchAnalyticsUseCase_Factory(
            MembersInjector<RecordSearchAnalyticsUseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mSmartSearchRepositoryProvider = mSmartSearchRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public RecordSearchAnalyticsUseCase get() {
        // Because the three collaborator types differ, a reordered use-case constructor breaks
        // compilation here instead of swapping arguments at run time.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RecordSearchAnalyticsUseCase(
                        mSmartSearchRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RecordSearchAnalyticsUseCase> create(
            MembersInjector<RecordSearchAnalyticsUseCase> membersInjector,
            Provider<SmartSearchRepository> mSmartSearchRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new RecordSearchAnalyticsUseCase_Factory(
                membersInjector, mSmartSearchRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
