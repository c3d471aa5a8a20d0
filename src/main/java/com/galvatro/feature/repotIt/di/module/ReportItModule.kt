/*
 * Supplies the two reporting use cases, one for comments and one for cards, each built from its
 * repository plus the shared thread executor and post-execution thread, with one instance per
 * activity scope.
 */
package com.galvatro.feature.repotIt.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase
import com.galvatro.domain.feature.comment.repository.CommentsRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the use cases for reporting cards and comments.
 */
@Module
class ReportItModule internal constructor() {

    @PerActivity
    @Provides
    fun provideCommentReportingUseCase(commentsRepository: CommentsRepository?,
                                                threadExecutor:ThreadExecutor?,
                                                postExecutionThread:PostExecutionThread?): CommentReportingUseCase {
        // The non-null assertions throw a NullPointerException at injection time if the graph
        // supplies a null repository or executor.
        return CommentReportingUseCase(commentsRepository!!, threadExecutor!!, postExecutionThread!!)
    }


    @PerActivity
    @Provides
    fun provideOfflineContentUseCase(cardRepository: CardRepository?,
                                               threadExecutor: ThreadExecutor?,
                                               postExecutionThread: PostExecutionThread?) : CardReportItUseCase {
      // Dagger binds this by its return type, so the method name plays no part in which use case
      // is injected.
      return  CardReportItUseCase(cardRepository, threadExecutor, postExecutionThread)
    }

}
