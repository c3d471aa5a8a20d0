/*
 * Dagger component for the settings screen, scoped per activity. It takes app-wide bindings from
 * ApplicationComponent and combines the activity, settings, channel and detailed-course modules.
 * It injects SettingsFragment and exposes the host activity through the ActivityComponent
 * contract.
 */
package com.galvatro.feature.settings.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.settings.di.modules.SettingsModule
import com.galvatro.feature.settings.view.fragment.SettingsFragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, SettingsModule::class, ChannelModule::class, DetailedCourseModule::class]
)
interface SettingsComponent : ActivityComponent {

    /**
     * Injects the required dependencies for the [SettingsFragment]
     */
    fun inject(settingsFragment: SettingsFragment)

    /**
     * Override narrows nothing but must be declared so this component satisfies
     * ActivityComponent's accessor.
     */
    override fun getActivity(): Activity
}
