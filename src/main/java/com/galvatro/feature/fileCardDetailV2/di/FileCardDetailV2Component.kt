/*
 * Dagger component scoped @PerActivity that combines the bindings ApplicationComponent exposes
 * with the five listed modules. It injects the file card detail fragment and its child parts: the
 * rating container, comment list, footer and group-channel bottom sheet wrapper. Each inject
 * method fills the @Inject members of the object passed in, so each part must call its matching
 * method before it uses those members.
 */
package com.galvatro.feature.fileCardDetailV2.di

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
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class],
    modules = [ActivityModule::class, CardDetailCommonModule::class, CardRatingContainerModule::class,
        CommentModule::class, CardFooterModule::class])
interface FileCardDetailV2Component {

    fun injectFileCardDetail(fileCardDetailV2Fragment: FileCardDetailV2Fragment)
    fun injectRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)
    fun injectFooter(cardDetailFooterFragment: CardDetailFooterFragment)
    /**
     * Takes the nested wrapper class, not the bottom sheet fragment itself.
     */
    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
