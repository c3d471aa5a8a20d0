/*
 * Dagger module that builds the feed-list use case from the repository and the two executors,
 * scopes it per activity and publishes it under the name "feedList", which the first FeedPresenter
 * constructor parameter asks for.
 */
package com.galvatro.feature.feed.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.feed.repository.FeedRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Suppress("unused")
@Module
class FeedModule {

    @PerActivity
    @Provides
    @Named("feedList")
    fun provideGetFeedListUseCase(feedRepository: FeedRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetFeedList {
        return GetFeedList(feedRepository, threadExecutor, postExecutionThread)
    }
}
