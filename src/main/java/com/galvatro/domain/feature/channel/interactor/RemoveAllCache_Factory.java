/*
 * Produces RemoveAllCache objects for dependency injection. It pulls a channel repository, a
 * thread executor and a post-execution thread from providers into the constructor, then applies
 * member injection to the result. Lookups happen only inside get(), once per provider per call.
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
 * Dagger factory for RemoveAllCache. Every get() call constructs a new instance.
 */
public final class RemoveAllCache_Factory implements Factory<RemoveAllCache> {
    /**
     * Applied after the RemoveAllCache constructor has run, so injected members are unset during
     * construction.
     */
    private final MembersInjector<RemoveAllCache> membersInjector;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Stores references only; calling this constructor creates no RemoveAllCache and queries no
     * provider.
     */
    public RemoveAllCache_Factory(
            MembersInjector<RemoveAllCache> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public RemoveAllCache get() {
        // Each call constructs a new RemoveAllCache from fresh provider results in repository,
        // executor, post-execution thread order. Member injection then finishes it, and that same
        // object is returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RemoveAllCache(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<RemoveAllCache> create(
            MembersInjector<RemoveAllCache> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        // Pass-through to the constructor; both must change together if a dependency is added.
        return new RemoveAllCache_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
