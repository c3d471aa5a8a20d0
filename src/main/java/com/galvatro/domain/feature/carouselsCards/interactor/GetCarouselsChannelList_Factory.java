/*
 * Supplies GetCarouselsChannelList instances for dependency injection. It wires a channel
 * repository, a thread executor and a post-execution thread from providers into the constructor
 * and then runs member injection on the result. The four final references are fixed at
 * construction and read on every get() call.
 */
package com.galvatro.domain.feature.carouselsCards.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for GetCarouselsChannelList. Every get() call constructs a new instance.
 */
public final class GetCarouselsChannelList_Factory implements Factory<GetCarouselsChannelList> {
    private final MembersInjector<GetCarouselsChannelList> membersInjector;

    /**
     * Source of the ChannelRepository that goes first into the GetCarouselsChannelList
     * constructor; it is queried anew on every get().
     */
    private final Provider<ChannelRepository> channelRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public GetCarouselsChannelList_Factory(
            MembersInjector<GetCarouselsChannelList> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.membersInjector = membersInjector;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    /**
     * Each call builds a distinct object. Whether its three dependencies are shared with other
     * instances depends only on what the providers return, since this factory caches nothing.
     */
    @Override
    public GetCarouselsChannelList get() {
        // Construction has to come before injectMembers, because member injection works on an
        // existing object; the injected instance is also the one returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new GetCarouselsChannelList(
                        channelRepositoryProvider.get(),
                        threadExecutorProvider.get(),
                        postExecutionThreadProvider.get()));
    }

    /**
     * Static creator that mirrors the constructor; its argument order is the constructor's.
     */
    public static Factory<GetCarouselsChannelList> create(
            MembersInjector<GetCarouselsChannelList> membersInjector,
            Provider<ChannelRepository> channelRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new GetCarouselsChannelList_Factory(
                membersInjector, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
