/*
 * Builds GetCard objects for Dagger. The constructor stores a members injector and providers for
 * the detailed card repository, thread executor and post-execution thread. get() draws a value
 * from each provider, constructs GetCard with them, then runs the members injector on it before
 * returning it. create() wraps the constructor statically, and the only state is these four final
 * references.
 */
package com.galvatro.domain.feature.detailedcard.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCard. Every get() call constructs a new instance.
 */
public final class GetCard_Factory implements Factory<GetCard> {
    /**
     * Applied after construction, so any injected fields or methods of GetCard are set only once
     * its constructor has finished.
     */
    private final MembersInjector<GetCard> membersInjector;

    private final Provider<DetailedCardRepository> repositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCard_Factory(
            MembersInjector<GetCard> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public GetCard get() {
        // The repository comes first, as the GetCard constructor expects; all three providers are
        // called again on every get().
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCard(
                        repositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCard> create(
            MembersInjector<GetCard> membersInjector,
            Provider<DetailedCardRepository> repositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCard_Factory(
                membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
