/*
 * Dagger component that builds the live-event creation screen's object graph on top of
 * ApplicationComponent, using bindings from the activity, post-insight and settings modules. Each
 * inject method fills the @Inject members of one fragment type. Dagger generates the
 * implementation, which must be given an ApplicationComponent instance as its dependency.
 */
package com.galvatro.feature.createLiveEventCard.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment
import com.galvatro.feature.createInsight.di.modules.PostInsightModule
import com.galvatro.feature.createLiveEventCard.view.fragment.CreateLiveEventV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.settings.di.modules.SettingsModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class,
            PostInsightModule::class,
            SettingsModule::class])
interface CreateLiveEventComponents : ActivityComponent {

    /**
     * Re-declares ActivityComponent's getter so this component exposes the Activity binding.
     */
    override fun getActivity(): Activity
    fun injectSearchOptionFragment(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
    fun injectRTOptionsFragment(rTOptionsFragment: RTOptionsFragment)
    fun injectCreateLiveEventFragment(creteLiveEventV2Fragment: CreateLiveEventV2Fragment)
}
