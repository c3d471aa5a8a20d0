/*
 * Creates ChannelSubscribeUnSubscribeUseCase objects for dependency injection from a thread
 * executor, a post-execution thread and a channel repository, each drawn from its own provider.
 * Unlike the other factories here, this constructor takes the executor first and the repository
 * last. After construction, a members injector completes the object before it is returned.
 */
package com.galvatro.domain.feature.channel.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for ChannelSubscribeUnSubscribeUseCase. Every get() call constructs a new instance.
 */
public final class ChannelSubscribeUnSubscribeUseCase_Factory implements Factory<ChannelSubscribeUnSubscribeUseCase> {
    private final MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector;

    /**
     * First constructor argument; this factory puts the executor ahead of the repository, the
     * reverse of the other factories in this package.
     */
    private final Provider<ThreadExecutor> mThreadExecutorProvider;

    private final Provider<PostExecutionThread> mPostExecutionThreadProvider;

    /**
     * Supplies the last constructor argument, so in get() it is the final provider queried.
     */
    private final Provider<ChannelRepository> mChannelRepositoryProvider;

    public ChannelSubscribeUnSubscribeUseCase_Factory(
            MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ChannelRepository> mChannelRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mThreadExecutorProvider = mThreadExecutorProvider;
        this.mPostExecutionThreadProvider = mPostExecutionThreadProvider;
        this.mChannelRepositoryProvider = mChannelRepositoryProvider;
    }

    @Override
    public ChannelSubscribeUnSubscribeUseCase get() {
        // Evaluating the arguments left to right queries the executor provider, then the
        // post-execution thread provider, then the repository provider. The constructed object is
        // then passed through membersInjector and returned unchanged in identity.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ChannelSubscribeUnSubscribeUseCase(
                        mThreadExecutorProvider.get(),
                        mPostExecutionThreadProvider.get(),
                        mChannelRepositoryProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<ChannelSubscribeUnSubscribeUseCase> create(
            MembersInjector<ChannelSubscribeUnSubscribeUseCase> membersInjector,
            Provider<ThreadExecutor> mThreadExecutorProvider,
            Provider<PostExecutionThread> mPostExecutionThreadProvider,
            Provider<ChannelRepository> mChannelRepositoryProvider) {
        // Passes the providers straight through in the constructor's order. A caller supplying
        // them by position must therefore follow the executor, post-execution thread, repository
        // sequence, or the compiler rejects the mismatched provider types.
        return new ChannelSubscribeUnSubscribeUseCase_Factory(
                membersInjector, mThreadExecutorProvider, mPostExecutionThreadProvider, mChannelRepositoryProvider);
    }
}
