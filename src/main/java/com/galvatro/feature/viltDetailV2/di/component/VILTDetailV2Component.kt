/*
 * Dagger graph for the VILT detail screen, with the same parent dependency and shared card modules
 * as the video detail components plus VILTDetailV2Module. It injects the VILT fragment, the four
 * shared card pieces and the attendees bottom sheet. Build it with an ApplicationComponent before
 * any of these calls its inject method. Any binding that neither the modules nor the parent supply
 * fails at compile time.
 */
package com.galvatro.feature.viltDetailV2.di.component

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
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment
import com.galvatro.feature.viltDetailV2.di.modules.VILTDetailV2Module
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment
import dagger.Component

/**
 * Each PerActivity-scoped binding gets one instance per built component, shared by every fragment
 * injected through it.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class]
        , modules = [ActivityModule::class
                                               , (CardDetailCommonModule::class)
                                               , (CardRatingContainerModule::class)
                                               , (CommentModule::class)
                                               , (CardFooterModule::class)
                                               , (VILTDetailV2Module::class)])
interface VILTDetailV2Component {
    fun injectVILTDetailV2Fragment(fragment: VILTDetailV2Fragment)
    fun injectCardContentRatingContainerFragment(fragment: CardContentRatingContainerFragment)
    fun injectCardDetailCommentListFragment(fragment: CardDetailCommentListFragment)
    fun injectCardDetailFooterFragment(fragment: CardDetailFooterFragment)
    fun injectGroupChannelBottomSheetWrapper(wrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    /**
     * The attendees sheet lives in the detailedCard feature package, yet it is injected through
     * this graph.
     */
    fun injectAttendeesBottomSheetFragment(fragment: AttendeesBottomSheetFragment)
}
