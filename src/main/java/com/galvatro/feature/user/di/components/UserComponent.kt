/*
 * Dagger component, scoped by PerActivity, that injects PeopleFragment and exposes the Activity,
 * with bindings from ActivityModule, UserModule and ApplicationComponent.
 */
package com.galvatro.feature.user.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.user.view.fragment.PeopleFragment

import android.app.Activity

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, UserModule::class]
)
interface UserComponent {
    /**
     * Call this before the fragment reads its injected members.
     */
    fun inject(fragment: PeopleFragment)
    fun activity(): Activity
}
