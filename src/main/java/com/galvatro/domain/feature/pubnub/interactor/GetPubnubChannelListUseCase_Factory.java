/*
 * Hands out GetPubnubChannelListUseCase objects for Dagger. get takes a channel repository, a
 * thread executor and a post-execution thread from their providers, constructs the use case with
 * them in that order, and runs the members injector over the result before returning it. No
 * instance is cached, so each call yields a new object, and how the dependencies are shared is
 * left to the providers.
 */
package com.galvatro.domain.feature.pubnub.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetPubnubChannelListUseCase. Every get() call constructs a new instance.
 */
public final class GetPubnubChannelListUseCase_Factory implements Factory<GetPubnubChannelListUseCase> {
    /**
     * Completes injection on each constructed object; it runs only after the constructor has
     * received all three values.
     */
    private final MembersInjector<GetPubnubChannelListUseCase> membersInjector;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetPubnubChannelListUseCase_Factory(
            MembersInjector<GetPubnubChannelListUseCase> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * The three provider calls happen in argument order on every invocation, so each returned use
     * case is a separate object even when the providers return shared dependencies.
     */
    @Override
    public GetPubnubChannelListUseCase get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetPubnubChannelListUseCase(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetPubnubChannelListUseCase> create(
            MembersInjector<GetPubnubChannelListUseCase> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Keeps the four arguments as given; no provider is called at creation time, only later
        // inside get.
        return new GetPubnubChannelListUseCase_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
