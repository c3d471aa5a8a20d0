/*
 * Dagger component that injects the two create-group fragments and the share-assign bottom sheet,
 * one graph per @PerActivity scope. It builds bindings from ActivityModule, CreateGroupModule and
 * the user, channel, channel V2, group list and card modules. It takes any other bindings from
 * ApplicationComponent, which must expose them through its own methods.
 */
package com.galvatro.feature.createGroup.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragmentV2
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [(ActivityModule::class), (CreateGroupModule::class), (UserModule::class), (ChannelModule::class), (CreateChannelV2Module::class),
        (GroupListModule::class), (CardModule::class)]
)
interface CreateGroupComponent {
    fun injectCreateGroupFragment(createGroupFragment: CreateGroupFragment)
    fun injectCreateGroupFragmentV2(createGroupFragmentV2: CreateGroupFragmentV2)
    fun injectShareAssignBottomSheetFragment(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)

}
