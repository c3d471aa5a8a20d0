/*
 * Declares one Dagger component that injects the project detail screen's fragments and two bottom
 * sheet wrappers. It draws on card, comment and project modules plus the bindings
 * ApplicationComponent exposes. Each inject method writes members into the instance passed in.
 * Because the component is @PerActivity, any @PerActivity binding is shared by all targets
 * injected through one component instance.
 */
package com.galvatro.feature.projectDetailV2.di.component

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
import com.galvatro.feature.card.view.fragment.GroupMemberListBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.projectDetailV2.di.module.ProjectDetailV2Module
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment

import dagger.Component

/**
 * Anything taken from ApplicationComponent must be exposed on that component's interface, or
 * Dagger fails the build.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [CardDetailCommonModule::class, ActivityModule::class, ProjectDetailV2Module::class, CommentModule::class, CardFooterModule::class, CardRatingContainerModule::class]
)
/**
 * Dagger injects members by the exact declared parameter type and ignores subclass fields, so each
 * new target class needs its own inject method here.
 */
interface ProjectDetailV2Component {
    fun injectProjectDetailV2Fragment(targetFragment: ProjectDetailV2Fragment)
    fun injectCardDetailCommentListFragment(targetFragment: CardDetailCommentListFragment)
    fun injectCardDetailFooterFragment(cardDetailFooterFragment: CardDetailFooterFragment)
    fun injectCardContentRatingContainerFragment(contentRatingContainerFragment: CardContentRatingContainerFragment)
    fun injectProjectViewSubmissionFragment(viewSubmissionFragment: ProjectViewSubmissionFragment)
    fun injectGroupChannelBottomSheetWrapper(targetFragment: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)
    fun injectGroupMemberBottomSheetWrapper(bottomSheetWrapper: GroupMemberListBottomSheetFragment.GroupMemberBottomSheetWrapper)
}
