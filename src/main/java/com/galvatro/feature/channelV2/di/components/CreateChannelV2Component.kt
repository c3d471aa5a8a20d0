/*
 * Dagger component scoped with @PerActivity that depends on ApplicationComponent for its exposed
 * bindings and combines the activity, channel-creation, user, group-list, card and channel
 * modules. Dagger generates its implementation, which injects the create-channel fragment and the
 * share/assign bottom sheet.
 */
package com.galvatro.feature.channelV2.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class,
        CreateChannelV2Module::class,
        UserModule::class,
        GroupListModule::class,
        CardModule::class,
        ChannelModule::class]
)
interface CreateChannelV2Component : ActivityComponent {
    /**
     * Redeclared from ActivityComponent, so an Activity binding must be available from the listed
     * modules or the dependency.
     */
    override fun getActivity(): Activity
    fun inject(createChannelV2Fragment: CreateChannelV2Fragment)
    fun inject(shareAssignBottomSheetFragment: ShareAssignBottomSheetFragment)
}
