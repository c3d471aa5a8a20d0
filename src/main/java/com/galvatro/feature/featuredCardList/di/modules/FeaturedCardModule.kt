/*
 * Provides five feed use cases, all built from the same FeedRepository and executor pair: the
 * featured card list, the custom tab card list, the user's interest topics, and deleting and
 * adding an interest topic. Every binding is @PerActivity and @Named. A component that includes
 * this module must therefore carry that scope, and consumers such as FeaturedCardPresenter must
 * ask for each one by its exact qualifier string.
 */
package com.galvatro.feature.featuredCardList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList
import com.galvatro.domain.feature.feed.repository.FeedRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class FeaturedCardModule {
    /**
     * Used by FeaturedCardPresenter for both its subscriber-driven feed load and its
     * Single-returning fetch.
     */
    @PerActivity
    @Provides
    @Named("getFeaturedCardList")
    fun provideGetFeaturedCardListUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?,postExecutionThread: PostExecutionThread?): GetFeaturedCardList {
        return GetFeaturedCardList(feedRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getFeedCustomTabCardList")
    fun provideGetFeedCustomTabCardListUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?,postExecutionThread: PostExecutionThread?): GetFeedCustomTabCardList {
        return GetFeedCustomTabCardList(feedRepository, threadExecutor, postExecutionThread)
    }

    /**
     * The qualifier "getUserInterest" is what consumers match on, not the provider method name.
     */
    @PerActivity
    @Provides
    @Named("getUserInterest")
    fun provideGetUserInterestListUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?,postExecutionThread: PostExecutionThread?): GetUserInterestTopicList {
        return GetUserInterestTopicList(feedRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("deleteIntrestTopic")
    fun provideDeleteUserInterestUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?,postExecutionThread: PostExecutionThread?): DeleteUserInterestUseCase {
       return DeleteUserInterestUseCase(feedRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Built like the delete binding, from the same repository and executors, but under its own
     * qualifier "addIntrestTopic".
     */
    @PerActivity
    @Provides
    @Named("addIntrestTopic")
    fun provideAddUserInterestUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?,postExecutionThread: PostExecutionThread?): AddUserInterestUseCase {
        return AddUserInterestUseCase(feedRepository, threadExecutor, postExecutionThread)
    }

}
