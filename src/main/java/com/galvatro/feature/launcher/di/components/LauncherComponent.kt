/*
 * Dagger component for the launcher screen, scoped per activity, that reuses application-component
 * bindings plus ActivityModule, injects the launcher fragment and exposes the hosting activity.
 */
package com.galvatro.feature.launcher.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.launcher.view.fragment.LauncherFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface LauncherComponent : ActivityComponent {

    fun inject(launcherFragment: LauncherFragment)

    abstract override fun getActivity(): Activity
}
