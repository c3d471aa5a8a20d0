/*
 * A Dagger component scoped to @PerActivity. It builds its graph from ActivityModule and
 * ChannelDetailV2Module, plus the bindings that ApplicationComponent exposes, and fills the
 * injected fields of the channel detail fragment and two bottom sheets.
 */
package com.galvatro.feature.channelDetail.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelDetail.view.bottomsheet.UsersBottomSheetFragment
import com.galvatro.feature.channelDetail.view.fragment.ChannelDetailFragment
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module
import dagger.Component

@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, ChannelDetailV2Module::class])
interface ChannelDetailComponent {

    fun injectChannelDetailFragment(channelDetailFragment: ChannelDetailFragment)
    /**
     * The nested GroupChannelBottomSheetWrapper is injected, not the bottom sheet fragment class
     * itself.
     */
    fun injectGroupChannelBottomSheet(cardDetailGroupChannelBottomSheetFragment: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectUsersBottomSheet(usersBottomSheetFragment: UsersBottomSheetFragment)
}
