/*
 * Supplies GetChannelStreamCardList instances for dependency injection. It resolves a channel
 * repository, a thread executor and a post-execution thread through providers, constructs the
 * object with them, and then applies member injection. Providers are stored at factory creation
 * and consulted lazily, once each per get() call.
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
 * Dagger factory for GetChannelStreamCardList. Every get() call constructs a new instance.
 */
public final class GetChannelStreamCardList_Factory implements Factory<GetChannelStreamCardList> {
    /**
     * Completes member injection on each freshly constructed GetChannelStreamCardList, so injected
     * members are absent while the constructor runs.
     */
    private final MembersInjector<GetChannelStreamCardList> membersInjector;

    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Last provider queried in get(), matching the constructor's final parameter.
     */
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetChannelStreamCardList_Factory(
            MembersInjector<GetChannelStreamCardList> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Caches nothing between calls, so every call allocates a new object and repeats all three
     * provider lookups.
     */
    @Override
    public GetChannelStreamCardList get() {
        // Left-to-right argument evaluation fixes the lookup order as repository, executor,
        // post-execution thread. The constructed object is then injected and returned as the same
        // reference.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetChannelStreamCardList(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetChannelStreamCardList> create(
            MembersInjector<GetChannelStreamCardList> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetChannelStreamCardList_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
