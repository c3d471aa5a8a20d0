/*
 * Creates GetSharedTeamsAndIndividualUseCase objects when Dagger asks for one. Each get() pulls a
 * GroupListRepository, a ThreadExecutor and a PostExecutionThread from the stored providers,
 * builds the use case with them by position, and sends it through the members injector before
 * returning it. Providers are resolved per call rather than when the factory is built, so the
 * factory caches nothing, and sharing between built instances is decided by the bindings behind
 * the providers.
 */
package com.galvatro.domain.feature.smartSearch.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetSharedTeamsAndIndividualUseCase. Every get() call constructs a new instance.
 */
public final class GetSharedTeamsAndIndividualUseCase_Factory implements Factory<GetSharedTeamsAndIndividualUseCase> {
    /**
     * Runs on each newly built instance after the constructor, never before it.
     */
    private final MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector;

    private final Provider<GroupListRepository> mGroupListRepositoryProvider;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * The parameter order here matches create(), so both routes wire the same references into the
     * same fields.
     */
    public GetSharedTeamsAndIndividualUseCase_Factory(
            MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.mGroupListRepositoryProvider = mGroupListRepositoryProvider;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
    }

    @Override
    public GetSharedTeamsAndIndividualUseCase get() {
        // The value returned by injectMembers, not a separately held reference, is what the caller
        // gets.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetSharedTeamsAndIndividualUseCase(
                        mGroupListRepositoryProvider.get(),
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetSharedTeamsAndIndividualUseCase> create(
            MembersInjector<GetSharedTeamsAndIndividualUseCase> membersInjector,
            Provider<GroupListRepository> mGroupListRepositoryProvider,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider) {
        return new GetSharedTeamsAndIndividualUseCase_Factory(
                membersInjector, mGroupListRepositoryProvider, mThreadExecutorProvider, mPostExecutionThreadProvider);
    }
}
