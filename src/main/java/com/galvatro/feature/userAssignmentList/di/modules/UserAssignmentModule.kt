package com.galvatro.feature.userAssignmentList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The assignment use cases for the screens that show assignments among other content (home,
 * search, profile). UserAssignmentModuleV2 is the assignment list screen's own module.
 */
@Module
class UserAssignmentModule {

    /**
     * Unscoped, so every injection point receives a new GetUserAssignmentList.
     */
    @Provides
    @Named("getUserAssignmentList")
    fun provideGetUserAssignmentListUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetUserAssignmentList {
        return GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @Provides
    @PerActivity
    @Named("updateUserAssignmentStatus")
    fun provideUpdateUserAssignmentStatusUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): UpdateUserAssignmentStatus {
        return UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread)
    }
}
