/*
 * Dagger component, scoped per activity, that injects the text-and-image detail screen and the
 * card fragments shown with it: the footer, the comment list, the content rating container and the
 * group-channel bottom sheet wrapper. It takes its upstream bindings from ApplicationComponent and
 * adds the card detail, rating, comment and footer modules. All five injection targets share one
 * set of per-activity instances for as long as one component object is kept.
 */
package com.galvatro.feature.textAndImageDetailV2.di.component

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
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment
import dagger.Component

@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (CardDetailCommonModule::class),
        (CardRatingContainerModule::class), (CommentModule::class), CardFooterModule::class
    ]
)
interface TextAndImageDetailV2Component {
    fun injectTextAndImageDetail(textAndImageDetailV2Fragment: TextAndImageDetailV2Fragment)
    fun injectFooter(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectContentRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    /**
     * Injects the nested wrapper class, not the bottom sheet fragment itself.
     */
    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
