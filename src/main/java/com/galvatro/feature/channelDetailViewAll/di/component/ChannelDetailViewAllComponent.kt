/*
 * Declares a @PerActivity Dagger component that draws on ApplicationComponent plus ActivityModule
 * and ChannelDetailViewAllModule, with a single inject method through which a
 * ChannelDetailViewAllFragment receives its dependencies.
 */
package com.galvatro.feature.channelDetailViewAll.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channelDetailViewAll.di.module.ChannelDetailViewAllModule
import com.galvatro.feature.channelDetailViewAll.view.fragment.ChannelDetailViewAllFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ChannelDetailViewAllModule::class])
interface ChannelDetailViewAllComponent {
    fun inject(channelDetailViewAllFragment: ChannelDetailViewAllFragment)
}
