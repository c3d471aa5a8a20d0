/*
 * Supplies the explorer screen's bindings: an EventBus, follow and unfollow use cases, the
 * suggested-channel list and the user insight list. Every use case gets the same worker executor
 * and post-execution thread. The insight list reads from UserRepository, and the rest read from
 * ChannelRepository. Scoping differs between bindings: the bus, suggested channels and insights
 * are @PerActivity and are cached per component, while follow and unfollow have no scope.
 */
package com.galvatro.feature.podcast.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class PodCastExplorerModule () {

    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        // The default bus is shared across the process, so events posted here reach subscribers
        // registered from any screen.
        return EventBus.getDefault()
    }

    /**
     * With no scope annotation, Dagger calls this method for every injection point, so each
     * request receives a new FollowChannel.
     */
    @Provides
    fun provideFollowChannelUseCase(
            channelRepository: ChannelRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): FollowChannel {
        return FollowChannel(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Also unscoped, so each injection of UnFollowChannel gets a new instance.
     */
    @Provides
    fun provideUnFollowChannelUseCase(
            channelRepository: ChannelRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): UnFollowChannel {
        return UnFollowChannel(channelRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetSuggestedChannelsUseCase(
            channelRepository: ChannelRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetSuggestedChannelList {
        return GetSuggestedChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is the only provider that needs UserRepository, so ApplicationComponent must export
     * that binding as well as ChannelRepository.
     */
    @Provides
    @PerActivity
    fun provideGetUserInsightListUseCase(
            userRepository: UserRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetUserInsightList {
        return GetUserInsightList(userRepository, threadExecutor, postExecutionThread)
    }

}
