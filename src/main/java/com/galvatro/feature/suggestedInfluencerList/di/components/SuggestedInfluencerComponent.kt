/*
 * Dagger component for the activity scope: it draws bindings from ApplicationComponent plus the
 * activity, user, group list, card and channel modules, and uses them to inject the suggested
 * influencer list fragment and the share-assign bottom sheet fragment.
 */
package com.galvatro.feature.suggestedInfluencerList.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.suggestedInfluencerList.view.fragment.SuggestedInfluencerListFragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
        dependencies = arrayOf(ApplicationComponent::class),
        modules = arrayOf(ActivityModule::class, UserModule::class, GroupListModule::class,CardModule::class,ChannelModule::class))
interface SuggestedInfluencerComponent : ActivityComponent {

    override fun getActivity(): Activity
    fun injectSuggestedInfluencerListFragment(suggestedInfluencerListFragment: SuggestedInfluencerListFragment)
    fun injectShareAssignBottomSheetFragment(shareAssignFragment: ShareAssignBottomSheetFragment)

}
