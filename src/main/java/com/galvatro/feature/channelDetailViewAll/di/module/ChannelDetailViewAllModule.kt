/*
 * Dagger module that gives the view-all screen a default EventBus and three channel use cases.
 * Each use case is built from the same ChannelRepository, ThreadExecutor and PostExecutionThread.
 * Every binding is @PerActivity, so one instance is shared by all injections within that scope.
 */
package com.galvatro.feature.channelDetailViewAll.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class ChannelDetailViewAllModule {

    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // Returns the process-wide default bus, so events are shared with any other code that uses
        // EventBus.getDefault().
        return EventBus.getDefault()

    }

    @PerActivity
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetCarouselsChannelList {
        // Constructor argument order differs: this one takes the repository first, while the two
        // below take it last.
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }


    @PerActivity
    @Provides
    internal fun providePinnedUnPinnedUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): PinnedUnPinnedUseCase {
        return PinnedUnPinnedUseCase(threadExecutor, postExecutionThread, channelRepository)
    }


    @PerActivity
    @Provides
    internal fun provideRemoveChannelCardUseCase(
        channelRepository: ChannelRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): RemoveChannelCardUseCase {
        return RemoveChannelCardUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

}
