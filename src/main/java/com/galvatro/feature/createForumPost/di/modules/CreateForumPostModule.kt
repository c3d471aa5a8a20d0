/*
 * Dagger module that builds the CreateForumPost use case from a repository and two executors. It
 * binds it under the name "createForumPost", which the presenter's constructor requests.
 */
package com.galvatro.feature.createForumPost.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

import timber.log.Timber

@Module
class CreateForumPostModule {

    @PerActivity
    @Provides
    @Named("createForumPost")
    fun provideCreateForumPostUseCase(forumPostRepository: ForumPostRepository?,
                                      threadExecutor: ThreadExecutor?,
                                      postExecutionThread: PostExecutionThread?): CreateForumPost {

        // Logs only when the debug flag is on.
        if(EdDataConstant.enableFlag) Timber.d("called provideCreateForumPostUseCase!")
        return CreateForumPost(forumPostRepository, threadExecutor, postExecutionThread)
    }
}
