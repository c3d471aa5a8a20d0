/*
 * Dagger component, scoped @PerActivity and built on top of ApplicationComponent, that joins the
 * activity, edit-smartbite, file resource, card and user modules into one graph. It can inject two
 * fragments: the smart card creation fragment and the search option bottom sheet. Callers build
 * it, then call the matching inject method before the fragment reads its injected fields.
 */
package com.galvatro.feature.editSmartbite.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class,
        EditSmartbiteModule::class,
        FileResourceModule::class,
        CardModule::class,
        UserModule::class
    ]
)
interface EditSmartBiteComponent : ActivityComponent {
    fun injectCreateSmartCardFragment(createSmartCardFragment: CreateSmartCardFragment?)
    /**
     * Lets code that only holds an ActivityComponent reach the Activity binding from this graph.
     */
    override fun getActivity(): Activity
    fun injectSearchOptionBottomSheetFragment(searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment?)
}
