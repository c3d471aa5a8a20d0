/*
 * Dagger component, scoped per activity, that draws on ApplicationComponent and the activity,
 * discover, card and user modules to inject SuggestedStreamListFragment and expose the current
 * Activity.
 */
package com.galvatro.feature.suggestedStreamList.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.discover.di.modules.DiscoverModule
import com.galvatro.feature.suggestedStreamList.view.fragment.SuggestedStreamListFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [(ActivityModule::class), (DiscoverModule::class), (CardModule::class), (UserModule::class)])
interface SuggestedStreamComponent : ActivityComponent {

    /**
     * Restates the ActivityComponent accessor so the Activity from ActivityModule is reachable
     * from this graph.
     */
    override fun getActivity(): Activity

    fun inject(suggestedStreamListFragment: SuggestedStreamListFragment)
}
