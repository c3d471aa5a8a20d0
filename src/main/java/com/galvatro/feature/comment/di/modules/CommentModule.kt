/*
 * Provides the four comment use cases, each built from the same repository, thread executor and
 * post-execution thread. Every provider is @PerActivity, so a component shares one instance of
 * each use case. Each @Named qualifier must match the qualifier on the constructor parameter that
 * asks for it, such as those on CardCommentListPresenter, or Dagger cannot resolve the binding.
 */
package com.galvatro.feature.comment.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.comment.interactor.CacheCardComment
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList
import com.galvatro.domain.feature.comment.interactor.PostCardComment
import com.galvatro.domain.feature.comment.repository.CommentsRepository

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class CommentModule {
    @PerActivity
    @Provides
    @Named("cacheCardComment")
    fun provideCacheCardCommentUseCase(
        commentsRepository: CommentsRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): CacheCardComment {
        // The repository, executor and post-execution thread are passed to each use case's
        // constructor in this same order. None of them is provided in this module, so they must
        // come from other bindings in the component.
        return CacheCardComment(commentsRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("deleteCardComment")
    fun provideDeleteCardCommentUseCase(
        commentsRepository: CommentsRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): DeleteCardCommentUseCase {
        // This is the concrete type that CardCommentListPresenter requests under
        // "deleteCardComment".
        return DeleteCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("cardCommentList")
    fun provideGetCardCommentListUseCase(
        commentsRepository: CommentsRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): GetCardCommentList {
        return GetCardCommentList(commentsRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("postCardComment")
    fun providePostCardCommentUseCase(
        commentsRepository: CommentsRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ): PostCardComment {
        return PostCardComment(commentsRepository, threadExecutor, postExecutionThread)
    }
}
