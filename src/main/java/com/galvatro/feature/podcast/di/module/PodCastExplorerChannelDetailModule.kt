/*
 * Supplies the channel-detail screen's bindings: an EventBus and two channel use cases. Both use
 * cases are built from the same repository, worker executor and post-execution thread, which are
 * taken from the component's dependencies. Because every binding is @PerActivity, one component
 * instance hands out a single cached object of each type.
 */
package com.galvatro.feature.podcast.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module

class PodCastExplorerChannelDetailModule () {

    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        // getDefault returns the library's process-wide bus, so every component receives the same
        // bus even though each component caches its own reference.
        return EventBus.getDefault()
    }

    @Provides
    @PerActivity
    fun provideGetChannelInfoUseCase(
            channelRepository: ChannelRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetChannelInfoUseCase {
        return GetChannelInfoUseCase(channelRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    fun provideGetChannelStreamListUseCase(
            channelRepository: ChannelRepository?,
            threadExecutor: ThreadExecutor?,
            postExecutionThread: PostExecutionThread?): GetChannelStreamCardList {
        return GetChannelStreamCardList(channelRepository, threadExecutor, postExecutionThread)
    }
}
