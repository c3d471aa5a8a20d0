/*
 * Dagger component, scoped per activity, that builds the channel-detail fragment's object graph.
 * It combines bindings exported by ApplicationComponent with those of ActivityModule and
 * PodCastExplorerChannelDetailModule, and inject fills the fragment's @Inject members.
 */
package com.galvatro.feature.podcast.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)]
        , modules = [(ActivityModule::class), (PodCastExplorerChannelDetailModule::class)])
interface PodCastExplorerChannelDetailComponent {
    fun inject(podCastExplorerChannelDetailFragment: PodCastExplorerChannelDetailFragment)
}
