/*
 * Dagger module that supplies the assignment list screen's use cases: card lookup, assignment list
 * loading and assignment status updates. Each is built from a repository plus the shared thread
 * executor and post-execution thread. The Named qualifiers are how injection sites pick each use
 * case, so renaming one here breaks the match.
 */
package com.galvatro.feature.userAssignmentList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus
import javax.inject.Named

@Module
class UserAssignmentModuleV2 {
    /**
     * Returns the process-wide default EventBus, so the PerActivity scope only caches the
     * reference; every subscriber still shares one bus.
     */
    @Provides
    @PerActivity
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }

    @Provides
    @PerActivity
    @Named("getCard")
    internal fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Unlike its neighbours this binding has no scope, so every injection gets a new
     * GetUserAssignmentList instance.
     */
    @Provides
    @Named("getUserAssignmentList")
    @JvmSuppressWildcards
    internal fun provideGetUserAssignmentListUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetUserAssignmentList {
        return GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    @Named("updateUserAssignmentStatus")
    internal fun provideUpdateUserAssignmentStatusUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): UpdateUserAssignmentStatus {
        return UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread)
    }
}
