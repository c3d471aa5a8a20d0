/*
 * Declares an activity-scoped Dagger component that depends on the application component, adds the
 * activity and settings modules, and injects the two pitch fragments and the search option bottom
 * sheet.
 */
package com.galvatro.feature.perfectPitch.di.component

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.settings.di.modules.SettingsModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, SettingsModule::class])
interface PerfectPitchRecordVideoComponent : ActivityComponent {

    /**
     * Redeclares the ActivityComponent accessor, so the current Activity can be obtained from this
     * graph.
     */
    override fun getActivity(): Activity

    fun injectRecordPitchFragment(fragment: RecordPitchV2Fragment)
    fun injectPitchAnalyzeFragment(fragment: PitchAnalyzeV2Fragment)

    fun injectSearchOptionSheet(fragment: SearchOptionBottomSheetFragment)
}
