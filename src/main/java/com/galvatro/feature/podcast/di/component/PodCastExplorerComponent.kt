/*
 * Dagger component, scoped per activity, that combines ApplicationComponent bindings with
 * ActivityModule and PodCastExplorerModule, then fills the explorer fragment's @Inject members
 * through inject.
 */
package com.galvatro.feature.podcast.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)]
        , modules = [(ActivityModule::class), (PodCastExplorerModule::class)])
interface PodCastExplorerComponent {
    fun inject(podCastExplorerFragment: PodCastExplorerFragment)
}
