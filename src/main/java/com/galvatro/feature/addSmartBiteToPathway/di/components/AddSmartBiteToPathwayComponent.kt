/*
 * Dagger component for the add-to-pathway screen, scoped per activity, built on the application
 * component plus the activity, card, pathway and user modules.
 */
package com.galvatro.feature.addSmartBiteToPathway.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, CardModule::class, PathwayModule::class, UserModule::class])
interface AddSmartBiteToPathwayComponent : ActivityComponent {
    /**
     * Expose the activity to sub-graphs.
     */
    override fun getActivity(): Activity

    /**
     * The fragment calls this to receive its injected fields, including the presenter.
     */
    fun injectAddSmartBiteToPathwayFragment(addSmartBiteToPathwayFragment: AddSmartBiteToPathwayFragment)

}
