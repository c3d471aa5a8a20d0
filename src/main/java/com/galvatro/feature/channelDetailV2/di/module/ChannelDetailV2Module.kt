/*
 * Dagger module that builds the channel use cases and the event bus for the @PerActivity
 * component. Each use case provider takes a ChannelRepository, ThreadExecutor and
 * PostExecutionThread, which Dagger must find in the component's dependencies or other modules. It
 * then passes them to the use case constructor. Because of the scope, each binding is created once
 * per component instance and reused for every injection into that component.
 */
package com.galvatro.feature.channelDetailV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.PinnedUnPinnedUseCase
import com.galvatro.domain.feature.channel.interactor.RemoveChannelCardUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.channelV2.interactor.SearchChannelCardUseCase

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

@Module
class ChannelDetailV2Module {

    /**
     * The constructor takes the executors first and the repository last, which is the order used
     * by most providers here.
     */
    @PerActivity
    @Provides
    internal fun provideGetChannelFollowersUseCase(channelRepository: ChannelRepository,
                                                   threadExecutor: ThreadExecutor,
                                                   postExecutionThread: PostExecutionThread): GetChannelFollowersUseCase {
        return GetChannelFollowersUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @PerActivity
    @Provides
    internal fun provideRemoveChannelCardUseCase(channelRepository: ChannelRepository,
                                                 threadExecutor: ThreadExecutor,
                                                 postExecutionThread: PostExecutionThread): RemoveChannelCardUseCase {
        return RemoveChannelCardUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * This constructor takes the repository first, unlike the other use cases, so the arguments
     * are not interchangeable.
     */
    @PerActivity
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(channelRepository: ChannelRepository,
                                                       threadExecutor: ThreadExecutor,
                                                       postExecutionThread: PostExecutionThread): GetCarouselsChannelList {
        // Argument order matches GetCarouselsChannelList's signature: repository, thread executor,
        // post-execution thread.
        return GetCarouselsChannelList(channelRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    internal fun providePinnedUnPinnedUseCase(channelRepository: ChannelRepository,
                                              threadExecutor: ThreadExecutor,
                                              postExecutionThread: PostExecutionThread): PinnedUnPinnedUseCase {
        return PinnedUnPinnedUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @PerActivity
    @Provides
    internal fun provideSearchChannelCardsUseCase(channelRepository: ChannelRepository,
                                                  threadExecutor: ThreadExecutor,
                                                  postExecutionThread: PostExecutionThread): SearchChannelCardUseCase {
        return SearchChannelCardUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    /**
     * Unlike the other providers, this one is public.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // EventBus.getDefault returns the process-wide default instance, so every component
        // receives the same bus whatever the scope.
        return EventBus.getDefault()
    }

}
