/*
 * Declares the per-activity Dagger graph for the organization switcher: it takes application-wide
 * bindings from ApplicationComponent, adds the activity, session, channel, settings and
 * detailed-course modules, and injects the two switcher fragments. OrganizationSwitcherActivity
 * builds it in initComponent and hands it out through getComponent.
 */
package com.galvatro.feature.organization.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.organization.view.fragment.OrganizationSwitcherFragment
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.settings.di.modules.SettingsModule
import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class),
        modules = arrayOf(ActivityModule::class, SessionModule::class, ChannelModule::class, SettingsModule::class, DetailedCourseModule::class))
interface OrganizationComponent : ActivityComponent {
    /**
     * Each fragment type that needs field injection from this graph needs its own inject method
     * like these two.
     */
    fun injectOrganizationSwitcherFragment(organizationSwitcherFragment: OrganizationSwitcherFragment?)
    fun injectOrganizationSwitcherV2Fragment(organizationSwitcherV2Fragment: OrganizationSwitcherV2Fragment?)

    override fun getActivity(): Activity
}
