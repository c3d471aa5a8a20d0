/*
 * Creates CustomOrderPathwayUseCase objects for the injection graph. It keeps a MembersInjector
 * and providers for the pathway repository, the thread executor and the post-execution thread. On
 * each get(), it resolves the three providers, passes the results to the use case's constructor,
 * and then applies member injection to the new object before returning it. create() builds the
 * factory from the same four collaborators.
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
 * Dagger factory for CustomOrderPathwayUseCase. Every get() call constructs a new instance.
 */
public final class CustomOrderPathwayUseCase_Factory implements Factory<CustomOrderPathwayUseCase> {
    /**
     * Run via injectMembers on the fresh use case, which get() then returns unchanged.
     */
    private final MembersInjector<CustomOrderPathwayUseCase> membersInjector;

    /**
     * Resolved on every get(); sharing of the repository, if any, comes from the provider's own
     * scope.
     */
    private final Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CustomOrderPathwayUseCase_Factory(
            MembersInjector<CustomOrderPathwayUseCase> membersInjector,
            Provider<CreatePathwayRepository> createPathwayRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.createPathwayRepositoryProvider = createPathwayRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CustomOrderPathwayUseCase get() {
        // Java's left-to-right evaluation queries the providers in constructor order: pathway
        // repository, thread executor, post-execution thread.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CustomOrderPathwayUseCase(
                        createPathwayRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CustomOrderPathwayUseCase> create(
            MembersInjector<CustomOrderPathwayUseCase> membersInjector,
            Provider<CreatePathwayRepository> createPathwayRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Null providers pass through unchecked and fail only once get() dereferences them.
        return new CustomOrderPathwayUseCase_Factory(
                membersInjector, createPathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
