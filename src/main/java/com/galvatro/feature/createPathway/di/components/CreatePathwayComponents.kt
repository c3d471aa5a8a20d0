/*
 * A Dagger component shared by the pathway creation screens. CreatePathwayV2Activity builds one in
 * onCreate and returns it from getComponent, so everything injected from that instance gets the
 * same @PerActivity event bus.
 */
package com.galvatro.feature.createPathway.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayV2Fragment
import com.galvatro.feature.createPathway.view.fragment.DynamicPathwayFragment
import com.galvatro.feature.createPathway.view.fragment.PathwayCreationRTOptionFragment
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment

import android.app.Activity

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CreatePathwayModules::class]
)
interface CreatePathwayComponents {
    fun inject(pathwayCreationRTOptionFragment: PathwayCreationRTOptionFragment)
    fun inject(dynamicPathwayFragment: DynamicPathwayFragment)
    fun inject(createPathwayV2Fragment: CreatePathwayV2Fragment)
    /**
     * The search option sheet lives in another feature's package but is injected here, so it
     * shares this component's scoped bindings.
     */
    fun inject(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)
    /**
     * Exposes the component's Activity binding to any code holding the component.
     */
    fun getActivity(): Activity
}
