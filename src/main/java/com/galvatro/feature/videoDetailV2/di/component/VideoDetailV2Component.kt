/*
 * Declares the Dagger graph that fills the injected members of the plain video detail fragment and
 * of the four shared card pieces it hosts. Bindings come from the five listed modules and from
 * what ApplicationComponent exposes to dependent components. The activity must build this
 * component with an ApplicationComponent before any of these fragments calls its inject method.
 */
package com.galvatro.feature.videoDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment
import dagger.Component

/**
 * Because PerActivity is the component's scope, each binding scoped with it is created once per
 * built component. Fragments injected through the same instance share those objects.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class]
        , modules = [ActivityModule::class
                                               , (CardDetailCommonModule::class)
                                               , (CardRatingContainerModule::class)
                                               , (CommentModule::class)
                                               , (CardFooterModule::class)])
interface VideoDetailV2Component {
    fun injectVideoDetailV2Fragment(fragment: VideoDetailV2Fragment)
    fun injectCardContentRatingContainerFragment(fragment: CardContentRatingContainerFragment)
    fun injectCardDetailCommentListFragment(fragment: CardDetailCommentListFragment)
    fun injectCardDetailFooterFragment(fragment: CardDetailFooterFragment)
    /**
     * Takes the wrapper class nested in CardDetailGroupChannelBottomSheetFragment, not the sheet
     * fragment itself.
     */
    fun injectGroupChannelBottomSheetWrapper(wrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
