/*
 * Supplies the forum post list screen's event bus and two forum post use cases, each scoped
 * @PerActivity so a component with that scope keeps one instance per binding. Both use-case
 * methods follow the same pattern: the repository, thread executor and post-execution thread pass
 * straight into the use-case constructor. An injection site must use the same @Named string to
 * receive the matching use case.
 */
package com.galvatro.feature.forumPost.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

import javax.inject.Named

import timber.log.Timber

@Module
class ForumPostModule {

    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        // getDefault returns greenrobot EventBus's process-wide default bus, so the scope only
        // caches a reference to that shared bus; it never creates a separate one.
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides @Named("forumPostList")
    fun provideGetForumPostListUseCase(forumPostRepository: ForumPostRepository?,
                                       threadExecutor: ThreadExecutor?,
                                       postExecutionThread: PostExecutionThread?): GetForumPostList {
        // The log line runs only when EdDataConstant.enableFlag is true; the use case is created
        // either way.
        if (EdDataConstant.enableFlag) Timber.d("called provideGetForumPostListUseCase!")
        return GetForumPostList(forumPostRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides @Named("getForumPostDetail")
    fun provideGetForumPostDetailUseCase(forumPostRepository: ForumPostRepository?,
                                         threadExecutor: ThreadExecutor?,
                                         postExecutionThread: PostExecutionThread?): GetForumPostDetail {
        // Same flag-gated logging as the list use case; the nullable parameter types let the
        // values through unchanged to the GetForumPostDetail constructor.
        if (EdDataConstant.enableFlag) Timber.d("called provideGetForumPostDetailUseCase!")
        return GetForumPostDetail(forumPostRepository, threadExecutor, postExecutionThread)
    }
}
