/*
 * Declares a Dagger component scoped per activity that builds the article detail screen's object
 * graph. It takes the application component as a dependency and adds the activity, card detail,
 * rating, comment, footer and JciSumTotal modules. Each method injects one fragment or dialog
 * type, so PerActivity-scoped bindings are shared among them within one component instance.
 */
package com.galvatro.feature.articleDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment
import com.galvatro.feature.card.di.modules.CardDetailCommonModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.di.modules.CardRatingContainerModule
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.jciSumtotal.di.modules.JciSumTotalModule
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog
import dagger.Component

@PerActivity
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        ActivityModule::class,
        CardDetailCommonModule::class,
        CardRatingContainerModule::class,
        CommentModule::class,
        CardFooterModule::class,
        JciSumTotalModule::class
    ]
)
interface ArticleDetailV2Component {

    fun injectArticleDetail(articleDetailV2Fragment: ArticleDetailV2Fragment)

    fun injectFooter(cardDetailFooterFragment: CardDetailFooterFragment)

    /**
     * Takes the wrapper class nested in the bottom sheet fragment, so fields are injected into the
     * wrapper, not the fragment.
     */
    fun injectGroupChannelBottomSheet(groupChannelBottomSheetWrapper: CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper)

    fun injectCommentList(cardDetailCommentListFragment: CardDetailCommentListFragment)

    fun injectContentRating(cardContentRatingContainerFragment: CardContentRatingContainerFragment)

    /**
     * Injects a dialog class from the user profile package using this screen's graph.
     */
    fun injectSubscriptionPlans(subscriptionPlansBottomSheetDialog: SubscriptionPlansBottomSheetDialog)

}
