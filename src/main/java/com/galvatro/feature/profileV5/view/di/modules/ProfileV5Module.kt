/*
 * Supplies three use cases for the profile screen, each built from one repository plus the
 * ThreadExecutor and PostExecutionThread that the including component provides. Each method is
 * marked @PerActivity, so a component of that scope keeps one instance per binding. The three
 * factory classes in this package call these methods when their get() runs.
 */
package com.galvatro.feature.profileV5.view.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository

import dagger.Module
import dagger.Provides

/**
 * What the profile screen needs besides the user and card modules: the offline state of cards, the user's assignments, and topic search.
 */
@Module
class ProfileV5Module {
    /**
     * Parameters are nullable, so a null repository or executor is passed unchanged into the
     * constructor; the only null check shown is on the returned use case, inside the matching
     * factory.
     */
    @PerActivity
    @Provides
    fun provideOfflineContentUseCase(offlineAccessRepository: OfflineAccessRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): OfflineContentUseCase {
        return OfflineContentUseCase(offlineAccessRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetUserAssignmentListUseCase(learningQueueRepository: LearningQueueRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetUserAssignmentList {
        return GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    fun provideGetSearchTopicsUseCase(onBoardingRepository: OnBoardingRepository?, threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): GetSearchTopics {
        return GetSearchTopics(onBoardingRepository, threadExecutor, postExecutionThread)
    }
}
