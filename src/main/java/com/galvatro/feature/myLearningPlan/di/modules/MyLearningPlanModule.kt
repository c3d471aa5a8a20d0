/*
 * Dagger module that builds the learning-plan screen's use cases and event bus, scoped with
 * @PerActivity so each activity component holds one instance of each. Every use-case provider
 * takes the same three injected dependencies: the repository, the thread executor and the
 * post-execution thread. Each passes them to its constructor reordered as executor, post-execution
 * thread, repository. The providers share no state and have no call order beyond Dagger's own
 * graph resolution.
 */
package com.galvatro.feature.myLearningPlan.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.interactor.GetAssignorsListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class MyLearningPlanModule {
    /**
     * The scope caches this result per component, but the object returned is still the
     * process-wide default bus.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        // getDefault returns one shared bus, so every activity scope and any other caller that
        // uses it post to and receive from the same instance.
        return EventBus.getDefault()
    }

    @PerActivity
    @Provides
    fun provideGetMLPAssignmentListUseCase(myLearningPlanRepository: MyLearningPlanRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetMLPAssignmentListUseCase {
        // The constructor takes the executor first, so the repository argument moves from first to
        // last here; keep this order if the signature changes.
        return GetMLPAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetMLPCompletedAssignmentListUseCase(myLearningPlanRepository: MyLearningPlanRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetMLPCompletedAssignmentListUseCase {
        return GetMLPCompletedAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetSharedCardsByYearUseCase(myLearningPlanRepository: MyLearningPlanRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetSharedCardsByYearUseCase {
        return GetSharedCardsByYearUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetBookmarkedSmartbitesByYearUseCase(myLearningPlanRepository: MyLearningPlanRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetBookmarkedSmartbitesByYearUseCase {
        return GetBookmarkedSmartbitesByYearUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetAssignorsListUseCase(myLearningPlanRepository: MyLearningPlanRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread):
            GetAssignorsListUseCase {
        return GetAssignorsListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }
}
