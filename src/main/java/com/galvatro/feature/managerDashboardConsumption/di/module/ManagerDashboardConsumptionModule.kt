/*
 * Supplies the manager dashboard consumption screen's dependency graph with five use cases. Each
 * one is built from the same three dependencies: the dashboard repository, the thread executor
 * that runs the work, and the post-execution thread that delivers results. Dagger resolves these
 * parameters from other modules. Because of the scope annotation, it keeps one instance of each
 * use case per activity component. The providers only construct objects and never call anything on
 * what they pass on.
 */
package com.galvatro.feature.managerDashboardConsumption.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerAssignmentDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardAssignmentTabAssignementsDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.ManagerDashboardConsumptionDetailsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository

import dagger.Module
import dagger.Provides

@Module
class ManagerDashboardConsumptionModule {

    /**
     * The parameters arrive as repository, executor, post thread, but every use case constructor
     * here takes executor, post thread, repository, so keep that reordering when a provider is
     * added or edited. The nullable types pass straight through, so a null dependency is handed to
     * the use case rather than rejected here.
     */
    @PerActivity
    @Provides
    fun provideManagerDashboardConsumptionDetailsUseCase(
        managerDashboardRepository: ManagerDashboardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ) =
        ManagerDashboardConsumptionDetailsUseCase(
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository
        )

    @PerActivity
    @Provides
    fun provideGetReportersUseCase(
        managerDashboardRepository: ManagerDashboardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ) =
        GetReportersUseCase(
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository
        )

    @PerActivity
    @Provides
    fun provideManagerAssignmentDetailsUseCase(
        managerDashboardRepository: ManagerDashboardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ) =
        ManagerAssignmentDetailsUseCase(
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository
        )

    /**
     * The return type is inferred from the constructor call, so Dagger binds exactly this class,
     * and changing the expression changes the bound type.
     */
    @PerActivity
    @Provides
    fun provideManagerDashboardAssignmentTabAssignementsDetailsUseCase(
        managerDashboardRepository: ManagerDashboardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ) =
        ManagerDashboardAssignmentTabAssignementsDetailsUseCase(
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository
        )

    @PerActivity
    @Provides
    fun provideSendReminderUseCase(
        managerDashboardRepository: ManagerDashboardRepository?,
        threadExecutor: ThreadExecutor?,
        postExecutionThread: PostExecutionThread?
    ) =
        SendReminderUseCase(
            threadExecutor,
            postExecutionThread,
            managerDashboardRepository
        )
}
