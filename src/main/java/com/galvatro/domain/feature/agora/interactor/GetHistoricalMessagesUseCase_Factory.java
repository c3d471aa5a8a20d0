/*
 * Supplies GetHistoricalMessagesUseCase objects to the dependency graph. The constructor or create
 * stores one members injector and providers for the repository, thread executor and post-execution
 * thread. Each get() asks every provider for a value, passes them to the use case constructor and
 * applies the members injector before returning the object. Providers are not called until get(),
 * and the final fields keep the factory the same across calls.
 */
package com.galvatro.domain.feature.agora.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetHistoricalMessagesUseCase. Every get() call constructs a new instance.
 */
public final class GetHistoricalMessagesUseCase_Factory implements Factory<GetHistoricalMessagesUseCase> {
    /**
     * Applied after the constructor, so member injection acts on a fully constructed object.
     */
    private final MembersInjector<GetHistoricalMessagesUseCase> membersInjector;

    /**
     * Asked for a repository on every get(); whether the same one returns depends on the
     * provider's scope.
     */
    private final Provider<AgoraRepository> agoraRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetHistoricalMessagesUseCase_Factory(
            MembersInjector<GetHistoricalMessagesUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.agoraRepositoryProvider = agoraRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetHistoricalMessagesUseCase get() {
        // Provider values follow the constructor's order, repository first; injectMembers returns
        // the object it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetHistoricalMessagesUseCase(
                        agoraRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetHistoricalMessagesUseCase> create(
            MembersInjector<GetHistoricalMessagesUseCase> membersInjector,
            Provider<AgoraRepository> agoraRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Returns the Factory interface, so callers depend only on get().
        return new GetHistoricalMessagesUseCase_Factory(
                membersInjector, agoraRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
