/*
 * Dagger component that builds the objects for the profile screens and injects them into their
 * fragments and bottom sheets. Bindings come from the listed modules and from what
 * `ApplicationComponent` exposes, since that is its dependency. Because it is `@PerActivity`, each
 * `@PerActivity` provider in its modules yields one instance per component instance. Dagger
 * generates an implementation for each `inject…` method that fills the `@Inject` members of the
 * object passed in. That call has to happen before those members are read.
 */
package com.galvatro.feature.userProfileV2.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userProfileV2.di.modules.UserProfileV2Module
import com.galvatro.feature.userProfileV2.view.fragment.SubscriptionPlansBottomSheetDialog
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileDashboardMyActivityViewAllBottomSheet
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2DashboardFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2Fragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyContentFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MyLearningPlanFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2MySubscriptionTabFragment
import com.galvatro.feature.userProfileV2.view.fragment.UserProfileV2SkillTabFragment
import dagger.Component

@PerActivity
@Component(
        dependencies = [(ApplicationComponent::class)],
        modules = [
            (ActivityModule::class),
            (UserModule::class),
            (CardModule::class),
            (UserProfileV2Module::class),
            (FeaturedCardModule::class),
            (ChannelModule::class),
            (UserProfileV2Module::class)
        ]
)
/**
 * By extending `ActivityComponent`, this component can be used wherever that type is expected and
 * must satisfy its provision methods.
 */
interface UserProfileV2Component : ActivityComponent {
    fun injectDashboardFragment(userProfileV2DashboardFragment: UserProfileV2DashboardFragment)
    fun injectProfileFragment(userProfileV2Fragment: UserProfileV2Fragment)
    fun injectMyContentFragment(userProfileV2MyContentFragment: UserProfileV2MyContentFragment)

    /**
     * Overridden with a non-null `Activity`, so Dagger must find a binding for it, which
     * `ActivityModule` is listed to supply.
     */
    override fun getActivity(): Activity
    fun injectLearningPlanFragment(userProfileV2MyLearningPlanFragment: UserProfileV2MyLearningPlanFragment)
    /**
     * The search fragment from another feature is injected here too, so its dependencies must be
     * bindable from this component's modules.
     */
    fun injectSearchFragment(searchAllFragment: SearchAllFragment)
    fun injectSubscriptionFragment(userProfileV2MySubscriptionTabFragment: UserProfileV2MySubscriptionTabFragment)
    fun injectSkillTabFragment(userProfileV2SkillTabFragment: UserProfileV2SkillTabFragment)
    fun injectMyActivityBottomSheet(userProfileDashboardMyActivityViewAllBottomSheet: UserProfileDashboardMyActivityViewAllBottomSheet)
    fun injectSubscriptionPlansDialog(subscriptionPlansBottomSheetDialog: SubscriptionPlansBottomSheetDialog)
}
