/*
 * Defines a Dagger component at activity scope that depends on ApplicationComponent and the
 * activity, user, group list, card and channel modules. It injects GroupMemberListV3Fragment and
 * ShareAssignBottomSheetFragment.
 */
package com.galvatro.feature.groupMemberListV3.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.groupMemberListV3.view.fragment.GroupMemberListV3Fragment
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [(ActivityModule::class), (UserModule::class), (GroupListModule::class), (CardModule::class), (ChannelModule::class)])
interface GroupMemberListV3Component:ActivityComponent{
    /**
     * Each inject method fills that fragment's injected fields from the listed modules.
     */
    fun inject(groupMemberListV3Fragment: GroupMemberListV3Fragment)
    fun inject(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)
    /**
     * Restates ActivityComponent's accessor for the scoped Activity.
     */
    override fun getActivity(): Activity
}
