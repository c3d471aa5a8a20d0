/*
 * Dagger component for the skill coin screen, scoped per activity, which builds on
 * ApplicationComponent and ActivityModule to inject SkillCoinFragment.
 */
package com.galvatro.feature.skillcoin.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class])
interface SkillCoinComponent : ActivityComponent {

    /**
     * Fills SkillCoinFragment's injected fields from this graph.
     */
    fun inject(skillCoinFragment: SkillCoinFragment)

    override fun getActivity(): Activity
}
