/*
 * Dagger component scoped to one activity that joins the application-wide graph with the activity,
 * create-channel, user, group list, card and channel modules. An activity such as
 * ContentTopicsActivity builds it from the application component plus an ActivityModule and hands
 * it out through getComponent. Its inject methods fill the injected fields of the create-channel
 * fragments and bottom sheets.
 */
package com.galvatro.feature.createChannel.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module
import com.galvatro.feature.createChannel.view.bottomsheet.CreateChannelTuningBottomSheetFragment
import com.galvatro.feature.createChannel.view.fragment.ContentTopicsFragment
import com.galvatro.feature.createChannel.view.fragment.CreateChannelFragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

/**
 * Bindings carrying the PerActivity scope are created once per built component, so each activity
 * that builds its own component gets its own instances.
 */
@PerActivity
@Component(
        dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class),
            (CreateChannelV2Module::class),
            (UserModule::class),
            (GroupListModule::class),
            (CardModule::class),
            (ChannelModule::class)])
interface CreateChannelComponent : ActivityComponent {

    /**
     * Dagger needs an Activity binding from one of the listed modules or the application component
     * to satisfy this, or generation fails.
     */
    override fun getActivity(): Activity

    /**
     * Dagger picks the injector by the declared parameter type, so a subclass passed here only has
     * the fields of this class filled.
     */
    fun injectCreateChannelFragment(createChannelFragment: CreateChannelFragment)

    fun injectContentTopicsFragment(contentTopicsFragment: ContentTopicsFragment)

    fun injectSearchOptionBottomSheetFragment(
            searchOptionBottomSheetFragment: SearchOptionBottomSheetFragment)

    fun injectShareAssignBottomSheetFragment(
            shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)

    fun injectCreateChannelTuningBottomSheetFragment(
            createChannelTuningBottomSheetFragment: CreateChannelTuningBottomSheetFragment)
}
