/*
 * Builds CurateChannelUseCase objects for Dagger. At construction it stores a members injector and
 * providers for the curate channel repository, thread executor and post-execution thread. Each
 * get() draws one value from each provider, passes them to the use case constructor, then runs the
 * members injector on the new object and returns it. create() is the static form of the
 * constructor, and no state is held beyond these four final references.
 */
package com.galvatro.domain.feature.curate;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for CurateChannelUseCase. Every get() call constructs a new instance.
 */
public final class CurateChannelUseCase_Factory implements Factory<CurateChannelUseCase> {
    /**
     * Runs after construction, so any injected fields or methods of the use case are set only once
     * its constructor is done.
     */
    private final MembersInjector<CurateChannelUseCase> membersInjector;

    private final Provider<CurateChannelRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CurateChannelUseCase_Factory(
            MembersInjector<CurateChannelUseCase> membersInjector,
            Provider<CurateChannelRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public CurateChannelUseCase get() {
        // Order is repository, thread executor, post-execution thread, which must match the
        // CurateChannelUseCase constructor; providers are called again on every get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new CurateChannelUseCase(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<CurateChannelUseCase> create(
            MembersInjector<CurateChannelUseCase> membersInjector,
            Provider<CurateChannelRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CurateChannelUseCase_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
