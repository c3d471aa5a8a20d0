/*
 * Declares the contract the insight-creation screens are injected through. Bindings come from the
 * four listed modules plus what ApplicationComponent exposes, and @PerActivity ties scoped
 * bindings to one component instance. An implementation must be built with an ApplicationComponent
 * and an ActivityModule before any inject call.
 */
package com.galvatro.feature.createInsight.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createInsight.di.modules.PostInsightModule
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule
import com.galvatro.feature.managerDashboardConsumptionV2.di.module.ManagerDashboardConsumptionV2Module
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment

import dagger.Component

/**
 * Injects the insight (card) creation screens: the card type options, the podcast preview, and the people/group search options.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, PostInsightModule::class, EditSmartbiteModule::class, ManagerDashboardConsumptionV2Module::class]
)
/**
 * Members-injection only: no method returns a dependency, so callers get values solely through the
 * three inject overloads.
 */
interface PostInsightComponent {
    /**
     * The overload is chosen by the static argument type, so a subclass passed here gets only the
     * members declared for this fragment type.
     */
    fun inject(createCardOptionsFragment: CreateCardOptionsFragment)
    fun inject(podCastPreviewV2ScreenFragment: PodCastPreviewV2ScreenFragment)
    fun inject(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
}
