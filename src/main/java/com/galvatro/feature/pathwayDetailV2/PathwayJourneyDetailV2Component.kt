/*
 * Dagger component scoped @PerActivity that combines ApplicationComponent's exposed bindings with
 * the activity, card detail, footer, rating and comment modules. It fills the injected fields of
 * the pathway and journey detail fragments and of several card detail fragments. Because of the
 * scope, scoped bindings are shared by every object injected through one instance of this
 * component.
 */
package com.galvatro.feature.pathwayDetailV2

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
import com.galvatro.feature.journeyDetailV2.JourneyDetailV2Fragment
import dagger.Component

/**
 * An ApplicationComponent must be supplied when this component is built, because only its exposed
 * bindings are available beyond the listed modules.
 */
@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (CardDetailCommonModule::class), (CardFooterModule::class), (CardRatingContainerModule::class), (CommentModule::class)])
interface PathwayJourneyDetailV2Component {

    fun injectFooter(cardDetailFooterFragment: CardDetailFooterFragment)

    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    fun injectPathwayDetail(pathwayDetailV2Fragment: PathwayDetailV2Fragment)

    fun injectJourneyDetail(journeyDetailV2Fragment: JourneyDetailV2Fragment)

    /**
     * Takes the nested GroupChannelBottomSheetWrapper and not its enclosing fragment, so only the
     * wrapper's fields are filled.
     */
    fun injectGroupChannelWrapper(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
