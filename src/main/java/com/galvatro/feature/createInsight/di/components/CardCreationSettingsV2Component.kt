/*
 * Declares a per-activity Dagger component whose implementation builds presenters for three
 * bottom-sheet fragments. Bindings it does not provide itself come from ApplicationComponent, and
 * its use cases come from the listed modules.
 */
package com.galvatro.feature.createInsight.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.shareassign.di.module.ShareAssignModule
import com.galvatro.feature.shareassign.view.fragment.RestrictToBottomSheetFragment
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment

import dagger.Component

/**
 * Injects the sheets the card creation settings screen opens: share and assign, restrict to, and the people/group search options.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, ShareAssignModule::class, GroupListModule::class, ManagerDashboardConsumptionV2Module::class]
)
interface CardCreationSettingsV2Component {
    /**
     * Each inject overload fills the injected members of one fragment type. The overloads are told
     * apart only by parameter type, so each new sheet needs its own overload.
     */
    fun inject(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)
    fun inject(restrictToBottomSheetFragment: RestrictToBottomSheetFragment)
    fun inject(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
}
