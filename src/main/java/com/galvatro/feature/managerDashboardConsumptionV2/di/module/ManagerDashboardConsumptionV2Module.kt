/*
 * Wires three manager-dashboard use cases for dependency injection under the PerActivity
 * annotation. Each is built from the same three inputs: the dashboard repository, the thread
 * executor and the post-execution thread. Every provider takes the repository first but passes it
 * last to the use-case constructor.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.SendReminderUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.TeamOrIndividualStatsUseCase
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository
import dagger.Module
import dagger.Provides

@Module
class ManagerDashboardConsumptionV2Module {

    /**
     * All three inputs are declared nullable and passed unchecked, and the return type is nullable
     * too.
     */
    @PerActivity
    @Provides
    fun provideGetReportersUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                   threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?):
            GetReportersUseCase? = GetReportersUseCase(threadExecutor, postExecutionThread, managerDashboardRepository)


    @PerActivity
    @Provides
    fun provideSendReminderUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                   threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?):
            SendReminderUseCase? = SendReminderUseCase(threadExecutor, postExecutionThread, managerDashboardRepository)

    /**
     * This is the only provider with a non-null return type, so consumers get
     * TeamOrIndividualStatsUseCase rather than its nullable form.
     */
    @PerActivity
    @Provides
    fun provideTeamOrIndividualStatsUseCase(managerDashboardRepository: ManagerDashboardRepository?,
                                            threadExecutor: ThreadExecutor?, postExecutionThread: PostExecutionThread?): TeamOrIndividualStatsUseCase =
        TeamOrIndividualStatsUseCase(threadExecutor, postExecutionThread, managerDashboardRepository)

}
