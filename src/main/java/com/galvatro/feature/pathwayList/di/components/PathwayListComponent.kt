/*
 * Dagger component that builds the pathway list screen's object graph. It takes the application
 * component as a dependency and combines the activity module with the pathway, card, user, channel
 * and group-list modules. It then injects PathwayListFragment, and its scoped bindings live as
 * long as one component instance.
 */
package com.galvatro.feature.pathwayList.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

/**
 * To create a component using Component's builder
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, PathwayModule::class, CardModule::class, UserModule::class,ChannelModule::class
        ,GroupListModule::class]
)
/**
 * Extending ActivityComponent makes this component satisfy that contract, so the graph must supply
 * an Activity binding.
 */
interface PathwayListComponent : ActivityComponent {

    fun inject(pathwayListFragment: PathwayListFragment)

    override fun getActivity(): Activity
}
