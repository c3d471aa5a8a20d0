/*
 * Declares the Dagger component for the manager dashboard consumption screens. Dagger builds it
 * from ApplicationComponent as a dependency and ActivityModule plus
 * ManagerDashboardConsumptionModule as modules, and each inject method fills the @Inject fields of
 * one fragment type. Because the component is @PerActivity, each binding with that scope yields
 * one instance shared by every fragment injected through the same component instance.
 */
package com.galvatro.feature.managerDashboardConsumption.di.component

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.managerDashboardConsumption.di.module.ManagerDashboardConsumptionModule
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardAssignmentsFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardBottomSheetFilterFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardConsumptionFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningHistoryFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardLearningPlanFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.ManagerDashBoardOverviewFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.MembersViewAllBottomSheetFragmentFragment
import com.galvatro.feature.managerDashboardConsumption.view.fragment.SendReminderBottomSheetFragment

import dagger.Component

/**
 * The dependency on ApplicationComponent means a built ApplicationComponent must be supplied to
 * the generated builder.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ManagerDashboardConsumptionModule::class])
interface ManagerDashboardConsumptionComponent : ActivityComponent {

    /**
     * Each inject method takes a nullable fragment of exactly the declared type; an instance of a
     * subtype is injected only with the fields visible to that declared type.
     */
    fun injectConsumptionFragment(managerDashBoardConsumptionFragment: ManagerDashBoardConsumptionFragment?)

    fun injectBottomSheetFilterFragment(managerDashBoardBottomSheetFilterFragment: ManagerDashBoardBottomSheetFilterFragment?)

    fun injectMembersViewAllFragment(membersViewAllBottomSheetFragmentFragment: MembersViewAllBottomSheetFragmentFragment?)

    fun injectOverviewFragment(managerDashBoardOverviewFragment: ManagerDashBoardOverviewFragment?)

    fun injectLearningHistoryFragment(managerDashBoardLearningHistoryFragment: ManagerDashBoardLearningHistoryFragment?)

    fun injectLearningPlanFragment(managerDashBoardLearningPlanFragment: ManagerDashBoardLearningPlanFragment?)

    fun injectSendReminderFragment(sendReminderBottomSheetFragment: SendReminderBottomSheetFragment?)

    fun injectAssignmentsFragment(managerDashBoardAssignmentsFragment: ManagerDashBoardAssignmentsFragment?)

    /**
     * Narrows the inherited getActivity to a non-null Activity, which must be provided by this
     * component's bindings.
     */
    override fun getActivity(): Activity
}
