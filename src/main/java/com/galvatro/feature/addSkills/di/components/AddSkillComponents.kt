/*
 * Dagger component that fills AddSkillFragment's injected members, taking its bindings from an
 * ApplicationComponent and an ActivityModule.
 */
package com.galvatro.feature.addSkills.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.addSkills.view.fragment.AddSkillFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface AddSkillComponents {
    /**
     * Sets the fragment's presenter to a newly built AddSkillPresenter.
     */
    fun inject(addSkillFragment: AddSkillFragment)
}
