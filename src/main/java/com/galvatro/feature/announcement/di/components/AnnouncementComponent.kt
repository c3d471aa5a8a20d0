/*
 * A Dagger component scoped per activity. It takes bindings from ApplicationComponent and its two
 * modules, and its two inject overloads fill the injected members of the announcement and
 * announcement view-pager fragments.
 */
package com.galvatro.feature.announcement.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.announcement.di.modules.AnnouncementModule
import com.galvatro.feature.announcement.view.fragment.AnnouncementFragment
import com.galvatro.feature.announcement.view.fragment.AnnouncementViewPagerFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, AnnouncementModule::class])
interface AnnouncementComponent {
    fun inject(announcementFragment: AnnouncementFragment)

    fun inject(announcementViewPagerFragment: AnnouncementViewPagerFragment)
}
