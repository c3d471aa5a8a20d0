/*
 * Declares the per-activity Dagger component for the PYP detail V2 screen. It builds on
 * ApplicationComponent and is assembled from the activity, card-detail, rating, comment, footer
 * and PYPDetailV2 modules. Each member is a member-injection method: the named fragment or wrapper
 * passes itself in, and Dagger fills its @Inject fields from this component's graph.
 */
package com.galvatro.feature.pypDetailV2.di.component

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
import com.galvatro.feature.pypDetailV2.di.module.PYPDetailV2Module
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
        modules = [
            ActivityModule::class, CardDetailCommonModule::class, CardRatingContainerModule::class,
            CommentModule::class, CardFooterModule::class, PYPDetailV2Module::class
        ])
interface PYPDetailV2Component {

    fun injectGroupChannelBottomSheetWrapper(wrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(fragment: CardDetailFooterFragment)
    fun injectCommentListFragment(fragment: CardDetailCommentListFragment)
    fun injectCardContentRatingContainerFragment(fragment: CardContentRatingContainerFragment)
    fun injectPYPDetailV2Fragment(fragment: PYPDetailV2Fragment)

}
