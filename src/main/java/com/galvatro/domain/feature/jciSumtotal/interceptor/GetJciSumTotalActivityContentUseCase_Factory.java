/*
 * Builds GetJciSumTotalActivityContentUseCase objects for Dagger. On each get() it takes fresh
 * values from the thread executor, post-execution thread and repository providers in constructor
 * order. It constructs the use case and returns it through MembersInjectors.injectMembers, which
 * injects remaining members into that same object. create is the static way to assemble the
 * factory from the same four dependencies.
 */
package com.galvatro.domain.feature.jciSumtotal.interceptor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetJciSumTotalActivityContentUseCase. Every get() call constructs a new instance.
 */
public final class GetJciSumTotalActivityContentUseCase_Factory implements Factory<GetJciSumTotalActivityContentUseCase> {
    /**
     * Applied after construction to every object get() builds.
     */
    private final MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector;

    /**
     * Queried on every get(); whether objects share one executor depends on the provider's scope.
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Last in the constructor's parameter list, matching its position in the get() call.
     */
    private final Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

    public GetJciSumTotalActivityContentUseCase_Factory(
            MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.jciSumTotalRepositoryProvider = jciSumTotalRepositoryProvider;
    }

    @Override
    public GetJciSumTotalActivityContentUseCase get() {
        // Member injection runs only after the constructor has set all final fields.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetJciSumTotalActivityContentUseCase(
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get(),
                        jciSumTotalRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetJciSumTotalActivityContentUseCase> create(
            MembersInjector<GetJciSumTotalActivityContentUseCase> membersInjector,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider) {
        // Stores the providers only; nothing is built until get().
        return new GetJciSumTotalActivityContentUseCase_Factory(
                membersInjector, threadExecutorProvider, postExecutionThreadProvider, jciSumTotalRepositoryProvider);
    }
}
