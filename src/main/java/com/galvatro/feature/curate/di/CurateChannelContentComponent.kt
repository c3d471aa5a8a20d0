/*
 * Declares a Dagger component, scoped per activity, that injects CurateChannelContentTypeFragment.
 * It takes repositories and executors from ApplicationComponent and the other bindings from the
 * four listed modules.
 */
package com.galvatro.feature.curate.di

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.curate.view.fragment.CurateChannelContentTypeFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * Injects the curate screen's content list (user-posted or recommended cards of one channel).
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, ChannelModule::class, CardModule::class, UserModule::class]
)
interface CurateChannelContentComponent {
    /**
     * Fills the fragment's injected fields. Call it after building the component and before the
     * fragment uses those fields.
     */
    fun inject(curateChannelContentTypeFragment: CurateChannelContentTypeFragment)
}
