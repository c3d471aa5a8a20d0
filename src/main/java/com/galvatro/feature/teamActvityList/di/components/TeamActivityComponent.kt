/*
 * Describes the Dagger graph for the team activity screen: application-wide bindings come from
 * ApplicationComponent, the rest from the four listed modules, and its single entry point fills a
 * TeamActivityFragment.
 */
package com.galvatro.feature.teamActvityList.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * Bindings marked with this scope are created once per built component and reused for every
 * request after that.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, TeamActivityModule::class, CardModule::class, UserModule::class])
interface TeamActivityComponent {
    /**
     * Assigns the fragment's injected fields, so it has to run before the fragment reads them.
     */
    fun inject(teamActivityFragment: TeamActivityFragment)
}
