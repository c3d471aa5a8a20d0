/*
 * Dagger component that, within one activity scope, joins the application-level bindings with the
 * activity, search, featured-provider, card and user modules, and fills the injected fields of the
 * two featured-provider fragments from that graph.
 */
package com.galvatro.feature.featuredProvider.di.component

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.featuredProvider.di.module.FeaturedProviderModule
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderFragment
import com.galvatro.feature.featuredProvider.view.fragment.FeaturedProviderVerticalListFragment
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * PerActivity ties bindings marked with the same scope to a single instance for the life of one
 * component, so both fragments injected by it share those instances.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, SearchModule::class, FeaturedProviderModule::class, CardModule::class,
            UserModule::class])
interface FeaturedProviderComponent : ActivityComponent{

    fun injectFragment(featuredProviderFragment: FeaturedProviderFragment?)

    fun injectVerticalListFragment(featuredProviderVerticalListFragment: FeaturedProviderVerticalListFragment?)

    /**
     * Overrides the inherited getter with a non-null Activity return, so the graph must supply a
     * non-null activity.
     */
    override fun getActivity(): Activity
}
