/*
 * Supplies GetChannelFeaturedCardListUseCase instances for dependency injection. It resolves a
 * channel repository, a thread executor and a post-execution thread from their providers, hands
 * them to the constructor in that order, and then applies member injection. Dependencies are
 * resolved only when get() is called, never when the factory itself is created.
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
 * Dagger factory for GetChannelFeaturedCardListUseCase. Every get() call constructs a new instance.
 */
public final class GetChannelFeaturedCardListUseCase_Factory implements Factory<GetChannelFeaturedCardListUseCase> {
    /**
     * Completes field or method injection on each GetChannelFeaturedCardListUseCase that get()
     * builds; it never creates the object itself.
     */
    private final MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    /**
     * Second constructor argument; resolved after the repository provider and before the
     * post-execution thread provider in each get().
     */
    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetChannelFeaturedCardListUseCase_Factory(
            MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call returns a new instance. Sharing of the underlying repository or threads between
     * instances is decided by the providers, not here.
     */
    @Override
    public GetChannelFeaturedCardListUseCase get() {
        // The constructor call must finish before injectMembers runs. injectMembers passes the
        // object to membersInjector and returns that same reference.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetChannelFeaturedCardListUseCase(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetChannelFeaturedCardListUseCase> create(
            MembersInjector<GetChannelFeaturedCardListUseCase> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetChannelFeaturedCardListUseCase_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
