/*
 * Registers with Dagger one BookmarkSmartBitesList use case, built from the learning queue
 * repository, the thread executor and the post-execution thread.
 */
package com.galvatro.feature.learningqueue.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class LearningQueueModule {

    @Provides
    @PerActivity
    @Named(value = "getBookmarkedSmartbitesList")
    fun provideBookmarkSmartBitesListUseCase(
        learningQueueRepository: LearningQueueRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?,
    ): BookmarkSmartBitesList {
        return BookmarkSmartBitesList(
            learningQueueRepository,
            threadExecutor,
            postExecutionThread
        )
    }

}
