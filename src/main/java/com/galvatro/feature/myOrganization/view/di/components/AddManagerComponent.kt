/*
 * Dagger component for the add-manager screens. It draws shared bindings from
 * ApplicationComponent, adds ActivityModule and AddManagerModule, and keeps each @PerActivity
 * binding once per component instance.
 */
package com.galvatro.feature.myOrganization.view.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.myOrganization.view.di.modules.AddManagerModule
import com.galvatro.feature.myOrganization.view.fragment.AddManagerBottomSheetFragment
import com.galvatro.feature.myOrganization.view.fragment.AddManagerFragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, AddManagerModule::class])
interface AddManagerComponent {

    fun injectAddManagerFragment(addManagerFragment: AddManagerFragment)

    /**
     * This is a separate method because Dagger picks members injection by the exact type of the
     * parameter.
     */
    fun injectAddManagerBottomSheetFragment(addManagerBottomSheetFragment: AddManagerBottomSheetFragment)
}
