/*
 * Dagger module for the learning plan screens. It provides four use cases, for current
 * assignments, completed assignments, bookmarked items by year and shared cards by year, plus an
 * event bus. Each use case gets the same worker executor, post-execution thread and learning plan
 * repository. `@PerActivity` keeps one instance of each per component. Note that the constructors
 * take executors first and the repository last, which is not the order of the provider parameters.
 */
package com.galvatro.feature.userProfileV2.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.myLearningPlan.interactor.GetBookmarkedSmartbitesByYearUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetMLPCompletedAssignmentListUseCase
import com.galvatro.domain.feature.myLearningPlan.interactor.GetSharedCardsByYearUseCase
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class UserProfileV2MyLearningPlanModule {

    @PerActivity
    @Provides
    fun provideGetMLPAssignmentListUseCase(
        myLearningPlanRepository: MyLearningPlanRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetMLPAssignmentListUseCase {
        // The constructor order, thread executor, post-execution thread and then repository,
        // differs from the parameter list; the three types are distinct, so a mismatch fails to
        // compile.
        return GetMLPAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetMLPCompletedAssignmentListUseCase(
        myLearningPlanRepository: MyLearningPlanRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetMLPCompletedAssignmentListUseCase {
        return GetMLPCompletedAssignmentListUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetBookmarkedSmartbitesByYearUseCase(
        myLearningPlanRepository: MyLearningPlanRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetBookmarkedSmartbitesByYearUseCase {
        return GetBookmarkedSmartbitesByYearUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    @PerActivity
    @Provides
    fun provideGetSharedCardsByYearUseCase(
        myLearningPlanRepository: MyLearningPlanRepository,
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread
    ): GetSharedCardsByYearUseCase {
        return GetSharedCardsByYearUseCase(threadExecutor, postExecutionThread, myLearningPlanRepository)
    }

    /**
     * `EventBus.getDefault()` returns greenrobot's process-wide default bus, so the scope does not
     * create a separate bus: every activity gets the same instance, and its registrations are
     * shared across the app.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
