/*
 * Dagger component for the assignment list screen, built per activity on top of
 * ApplicationComponent with the assignment use-case module and the activity module; the activity
 * exposes it through HasComponent.
 */
package com.galvatro.feature.userAssignmentList.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [UserAssignmentModuleV2::class, ActivityModule::class])
interface UserAssignmentComponent {
    fun inject(userAssignmentListFragment: UserAssignmentListFragment)
}
