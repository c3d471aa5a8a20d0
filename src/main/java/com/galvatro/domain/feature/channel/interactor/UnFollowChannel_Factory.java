/*
 * Creates UnFollowChannel objects for dependency injection. It resolves a channel repository, a
 * thread executor and a post-execution thread through providers, passes them to the constructor,
 * and then runs member injection. The factory holds these four references for its whole lifetime
 * and builds a fresh object on each get().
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
 * Dagger factory for UnFollowChannel. Every get() call constructs a new instance.
 */
public final class UnFollowChannel_Factory implements Factory<UnFollowChannel> {
    /**
     * Finishes each new UnFollowChannel after construction; it never participates in building
     * constructor arguments.
     */
    private final MembersInjector<UnFollowChannel> membersInjector;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Queried last in get(), matching the constructor's third parameter.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public UnFollowChannel_Factory(
            MembersInjector<UnFollowChannel> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * No instance is cached, so two calls give two UnFollowChannel objects. Their dependencies
     * coincide only if the providers return the same objects.
     */
    @Override
    public UnFollowChannel get() {
        // Construction must come before injectMembers, since member injection needs the object to
        // exist. The injected object itself is the return value.
        return MembersInjectors.injectMembers(
                membersInjector,
                new UnFollowChannel(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<UnFollowChannel> create(
            MembersInjector<UnFollowChannel> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new UnFollowChannel_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
