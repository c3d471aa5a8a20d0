/*
 * Declares the activity-scoped Dagger graph for the onboarding fragments. It combines
 * ActivityModule and OnBoardingV5Module with bindings exposed by ApplicationComponent, and a
 * fragment gets its dependencies by being passed to its own inject method.
 */
package com.galvatro.feature.onboardingPicasso.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.onboardingPicasso.di.modules.OnBoardingV5Module
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingCompletedFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingContactDetailsFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingInterestFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingOccupationFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSetUserInfoFragmentV5
import com.galvatro.feature.onboardingPicasso.view.fragment.OnBoardingSkillsFragmentV5

import dagger.Component

/**
 * This must match the scope on OnBoardingV5Module's providers, because Dagger rejects scoped
 * bindings in a component with a different scope.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [ActivityModule::class, OnBoardingV5Module::class]
)
interface OnBoardingV5Component {
    fun injectOccupationFragment(mFragment: OnBoardingOccupationFragmentV5)
    fun injectSetUserInfoFragment(mFragment: OnBoardingSetUserInfoFragmentV5)
    fun injectCompletedFragment(mFragment: OnBoardingCompletedFragmentV5)
    fun injectInterestFragment(mFragment: OnBoardingInterestFragmentV5)
    fun injectSkillsFragment(mFragment: OnBoardingSkillsFragmentV5)
    fun injectContactDetailsFragment(mFragment: OnBoardingContactDetailsFragmentV5)
}
