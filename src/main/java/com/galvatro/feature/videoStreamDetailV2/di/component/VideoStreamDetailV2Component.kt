/*
 * Wires Dagger injection for the video stream detail screen: VideoStreamDetailV2Fragment plus the
 * rating, comment list, footer and group-channel sheet pieces it shows. Its modules and parent
 * dependency match the plain video detail component, but it is a separate graph. Objects scoped
 * here are therefore never shared with that screen. An ApplicationComponent instance is required
 * when building it.
 */
package com.galvatro.feature.videoStreamDetailV2.di.component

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
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment
import dagger.Component

/**
 * PerActivity scope gives one instance of each scoped binding per built component. Building a new
 * component yields fresh instances.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class]
        , modules = [ActivityModule::class
                                               , (CardDetailCommonModule::class)
                                               , (CardRatingContainerModule::class)
                                               , (CommentModule::class)
                                               , (CardFooterModule::class)])
interface VideoStreamDetailV2Component {
    fun injectVideoStreamDetailV2Fragment(fragment: VideoStreamDetailV2Fragment)
    fun injectCardContentRatingContainerFragment(fragment: CardContentRatingContainerFragment)
    fun injectCardDetailCommentListFragment(fragment: CardDetailCommentListFragment)
    fun injectCardDetailFooterFragment(fragment: CardDetailFooterFragment)
    /**
     * Injects the nested wrapper class rather than the group channel sheet fragment.
     */
    fun injectGroupChannelBottomSheetWrapper(wrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
}
