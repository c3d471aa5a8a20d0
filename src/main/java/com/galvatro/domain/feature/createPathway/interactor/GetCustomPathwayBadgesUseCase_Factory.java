/*
 * Builds GetCustomPathwayBadgesUseCase objects for Dagger. The constructor stores a members
 * injector and three providers. get() asks each provider for a value, passes the three values to
 * the use case constructor, then runs the members injector on the new object and returns it.
 * create() reaches the same constructor through a static call. The factory holds only these four
 * final references, so one factory can serve many get() calls.
 */
package com.galvatro.domain.feature.createPathway.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCustomPathwayBadgesUseCase. Every get() call constructs a new instance.
 */
public final class GetCustomPathwayBadgesUseCase_Factory implements Factory<GetCustomPathwayBadgesUseCase> {
    /**
     * Applied after construction, so any field or method injection on the use case happens only
     * once its constructor has returned.
     */
    private final MembersInjector<GetCustomPathwayBadgesUseCase> membersInjector;

    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    private final Provider<CreatePathwayRepository> mCreatePathwayRepositoryProvider;

    /**
     * Stores the providers as given; none of them is called until get() runs.
     */
    public GetCustomPathwayBadgesUseCase_Factory(
            MembersInjector<GetCustomPathwayBadgesUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<CreatePathwayRepository> mCreatePathwayRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mCreatePathwayRepositoryProvider = mCreatePathwayRepositoryProvider;
    }

    @Override
    public GetCustomPathwayBadgesUseCase get() {
        // Arguments go in the order thread executor, post-execution thread, repository, which must
        // match the use case constructor; some sibling factories in this package put the
        // repository first instead.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCustomPathwayBadgesUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mCreatePathwayRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCustomPathwayBadgesUseCase> create(
            MembersInjector<GetCustomPathwayBadgesUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<CreatePathwayRepository> mCreatePathwayRepositoryProvider) {
        return new GetCustomPathwayBadgesUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mCreatePathwayRepositoryProvider);
    }
}
