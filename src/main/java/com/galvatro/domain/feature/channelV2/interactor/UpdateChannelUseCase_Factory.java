/*
 * Supplies UpdateChannelUseCase instances to Dagger. A members injector and providers for the
 * repository, thread executor and post-execution thread are stored once, in final fields. Each
 * get() reads the three providers in that order and passes their values to the use case
 * constructor. The members injector then finishes the new object before it is returned.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for UpdateChannelUseCase. Every get() call constructs a new instance.
 */
public final class UpdateChannelUseCase_Factory implements Factory<UpdateChannelUseCase> {
    /**
     * Runs only after the constructor finishes, so the constructor cannot depend on anything it
     * injects.
     */
    private final MembersInjector<UpdateChannelUseCase> membersInjector;

    private final Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Takes the providers as given with no checks; a null provider fails when get() first calls
     * it.
     */
    public UpdateChannelUseCase_Factory(
            MembersInjector<UpdateChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.createChannelV2RepositoryProvider = createChannelV2RepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public UpdateChannelUseCase get() {
        // Providers are queried again on each call, so the repository and executors are reused
        // only if the providers return the same objects.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UpdateChannelUseCase(
                        createChannelV2RepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UpdateChannelUseCase> create(
            MembersInjector<UpdateChannelUseCase> membersInjector,
            Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Exposes the factory to callers only as the Factory interface.
        return new UpdateChannelUseCase_Factory(
                membersInjector, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
