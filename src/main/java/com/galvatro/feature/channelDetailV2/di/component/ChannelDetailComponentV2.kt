/*
 * Dagger component in @PerActivity scope that draws on bindings exposed by ApplicationComponent
 * plus ActivityModule and ChannelDetailV2Module, and injects two screen classes.
 */
package com.galvatro.feature.channelDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ChannelDetailV2Module::class])
interface ChannelDetailComponentV2 {
    fun inject(channelDetailFragmentV2: ChannelDetailFragmentV2)
    /**
     * The target is the nested GroupChannelBottomSheetWrapper, not the outer bottom sheet
     * fragment.
     */
    fun inject(cardDetailGroupChannelBottomSheetFragment: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

}
