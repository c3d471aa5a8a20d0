/*
 * A Dagger component scoped per activity: it builds its graph from the five listed modules plus
 * whatever the ApplicationComponent exposes, and fills injected fields of the podcast detail
 * fragment and the four card views it hosts. Scoped bindings are created once per component
 * instance, so every injection made through the same instance receives the same scoped objects.
 */
package com.galvatro.feature.podcastDetailV2.di.component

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
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment

import dagger.Component

/**
 * Injects the podcast card detail screen and the parts it shows: the rating container, the
 * group/channel sheet, the footer and the comment list.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, CardDetailCommonModule::class, CardFooterModule::class, CommentModule::class, CardRatingContainerModule::class]
)
interface PodcastDetailV2Component {
    fun injectPodcastDetail(podcastDetailV2Fragment: PodcastDetailV2Fragment)
    fun injectContentRatingContainer(cardContentRatingContainerFragment: CardContentRatingContainerFragment)
    /**
     * Takes the nested wrapper class rather than the bottom sheet fragment itself, so only the
     * wrapper's fields are filled here.
     */
    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardDetailCommentListFragment(cardDetailCommentListFragment: CardDetailCommentListFragment)
}
