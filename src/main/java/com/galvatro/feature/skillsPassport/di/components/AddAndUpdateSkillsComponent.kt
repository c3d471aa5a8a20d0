/*
 * Declares the injector for the add and update screens of skills, badges and assessments. Bindings
 * come from ApplicationComponent and ActivityModule, and the @PerActivity scope lets one built
 * instance give the same cached presenter to all three fragments.
 */
package com.galvatro.feature.skillsPassport.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateAssessmentFragment
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateBadgeFragment
import com.galvatro.feature.skillsPassport.view.fragment.AddAndUpdateSkillsFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AddAndUpdateSkillsComponent {
    fun inject(addAndUpdateSkillsFragment: AddAndUpdateSkillsFragment)

    fun inject(addAndUpdateBadgeFragment: AddAndUpdateBadgeFragment)

    fun inject(addAndUpdateAssessmentFragment: AddAndUpdateAssessmentFragment)
}
