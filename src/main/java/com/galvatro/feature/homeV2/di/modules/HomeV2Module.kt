/*
 * Tells Dagger how to build four use cases, each from a repository plus a ThreadExecutor and a
 * PostExecutionThread that come from elsewhere in the graph. Only the search-topics provider is
 * scoped, so it is shared within one component instance while the others are built fresh for each
 * injection.
 */
package com.galvatro.feature.homeV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase
import com.galvatro.domain.feature.channel.repository.ChannelRepository
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository
import dagger.Module
import dagger.Provides

@Module
class HomeV2Module {

    @Provides
    internal fun provideGetAllChannelsUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetAllChannelUseCase =
            GetAllChannelUseCase(threadExecutor, postExecutionThread, channelRepository)

    @Provides
    internal fun provideGetMyChannelsSubCategoryListUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetMyChannelsSubCategoryListUseCase =
            GetMyChannelsSubCategoryListUseCase(threadExecutor, postExecutionThread, channelRepository)

    /**
     * PerActivity keeps one GetSearchTopics for the life of the PerActivity component that
     * includes this module.
     */
    @Provides
    @PerActivity
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSearchTopics {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    internal fun provideGetStructuredItemUseCase(channelRepository: ChannelRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetStructuredItemByIdsUseCase {
        return GetStructuredItemByIdsUseCase(threadExecutor, postExecutionThread, channelRepository)
    }

}
