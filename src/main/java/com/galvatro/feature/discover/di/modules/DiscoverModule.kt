package com.galvatro.feature.discover.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The discover tab's module. Most of what the discover screens use is provided by the card, channel,
 * user and pathway modules beside it, or built by its own injected constructor; this module adds the
 * named suggested-streams and content-analytics use cases the suggested streams list injects.
 */
@Module
class DiscoverModule {

    @PerActivity
    @Provides
    @Named("getSuggestedStreams")
    fun provideGetSuggestedStreamsUseCase(suggestedStreamRepository: SuggestedStreamRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSuggestedStreamList {
        return GetSuggestedStreamList(suggestedStreamRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("contentAnalytic")
    fun provideContentAnalyticsUseCase(detailedCardRepository: DetailedCardRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): ContentAnalyticsUseCase {
        return ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread)
    }
}
