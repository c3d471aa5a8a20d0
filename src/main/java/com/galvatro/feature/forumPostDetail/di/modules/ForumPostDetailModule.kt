/*
 * Supplies two forum post use cases as named, activity-scoped bindings: one posts a comment and
 * one fetches a post's comments. Each is built from the same repository, background executor and
 * UI thread, which Dagger resolves from other modules or the parent component. The names must
 * match the @Named qualifiers that the presenter's constructor requests.
 */
package com.galvatro.feature.forumPostDetail.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

import timber.log.Timber

@Module
class ForumPostDetailModule {

    @PerActivity
    @Provides @Named("postForumComment")
    fun providePostForumCommentUseCase(forumPostRepository: ForumPostRepository?,
                                  refreshThreadExecutor: ThreadExecutor?,
                                  uiThread: PostExecutionThread?): PostForumComment {
        if (EdDataConstant.enableFlag) Timber.d("called provideGetFeedListUseCase!")
        return PostForumComment(forumPostRepository, refreshThreadExecutor, uiThread)
    }

    @PerActivity
    @Provides @Named("getPostComments")
    fun provideGetPostCommentListUseCase(forumPostRepository: ForumPostRepository?,
                                            refreshThreadExecutor: ThreadExecutor?,
                                            uiThread: PostExecutionThread?): GetPostCommentList {
        if (EdDataConstant.enableFlag) Timber.d("called provideGetPostCommentListUseCase!")
        return GetPostCommentList(forumPostRepository, refreshThreadExecutor, uiThread)
    }



}
