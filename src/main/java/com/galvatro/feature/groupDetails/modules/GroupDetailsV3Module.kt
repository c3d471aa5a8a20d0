/*
 * Supplies the channel use cases that the group-details component's fragments and presenters
 * inject. Each provider receives the channel repository and the two executor objects from
 * elsewhere in the graph and builds one use case. None of the methods is scoped, so Dagger calls
 * the provider again for every injection point and no instance is shared. The five use-case
 * constructors do not all take their arguments in the same order.
 */
package com.galvatro.feature.groupDetails.modules

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository

import dagger.Module
import dagger.Provides

@Module
class GroupDetailsV3Module {
    /**
     * Provides GetChannelList with the repository as its first constructor argument, then the two
     * executors.
     */
    @Provides
    internal fun provideGetChannelsUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread): GetChannelList {
        return GetChannelList(channelRepository, threadExecutor, postExecutionThread)
    }
    @Provides
    internal fun provideGetAllChannelsUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread): GetAllChannelUseCase {
        // This constructor takes the executors first and the repository last, the opposite of
        // GetChannelList's order.
        return GetAllChannelUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

    @Provides
    internal fun provideGetMyChannelsSubCategoryListUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread): GetMyChannelsSubCategoryListUseCase {
        // Uses the same executors-first argument order as GetAllChannelUseCase.
        return GetMyChannelsSubCategoryListUseCase(threadExecutor, postExecutionThread, channelRepository)
    }
    @Provides
    internal fun provideGetStructuredItemUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): GetStructuredItemByIdsUseCase {
        return GetStructuredItemByIdsUseCase(threadExecutor, postExecutionThread, channelRepository)
    }
    @Provides
    internal fun provideGetCarouselsChannelListUseCase(
            channelRepository: ChannelRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread
    ): GetCarouselsChannelList {
        // Returns to the repository-first argument order used by GetChannelList.
        return GetCarouselsChannelList(channelRepository,threadExecutor,postExecutionThread)
    }
}
