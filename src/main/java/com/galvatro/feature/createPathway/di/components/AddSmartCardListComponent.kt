/*
 * A Dagger component that fills AddSmartCardListFragment's injected fields from the application
 * component's exposed bindings and the two listed modules. Scoped bindings such as the event bus
 * are built once per built component.
 */
package com.galvatro.feature.createPathway.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.createPathway.di.modules.CreatePathwayModules
import com.galvatro.feature.createPathway.view.fragment.AddSmartCardListFragment

import android.app.Activity

import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CreatePathwayModules::class]
)
interface AddSmartCardListComponent {
    fun inject(target: AddSmartCardListFragment)
    fun getActivity(): Activity
}
