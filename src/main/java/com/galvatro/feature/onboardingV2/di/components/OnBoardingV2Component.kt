/*
 * Declares the Dagger component that fills the injectable members of six onboarding fragments. It
 * takes its bindings from OnBoardingV2Module together with whatever ApplicationComponent exposes,
 * so building it needs an ApplicationComponent instance as well as the module.
 */
package com.galvatro.feature.onboardingV2.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingAdditionalInfoFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOccupationFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingOtherDetailsFragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment

import dagger.Component

/**
 * Bindings marked with this same scope are created at most once per component instance; building a
 * new component gives new scoped objects.
 */
@PerActivity
@Component(
        dependencies = [ApplicationComponent::class],
        modules = [OnBoardingV2Module::class]
)
interface OnBoardingV2Component {
    fun injectOccupation(mOnBoardingLearnerSkillFragment: OnBoardingOccupationFragment)
    fun injectAdditionalInfo(mOnBoardingAdditionalInfoFragment: OnBoardingAdditionalInfoFragment)
    fun injectSetUserInfo(mOnBoardingSetUserInfoFragment: OnBoardingSetUserInfoV2Fragment)
    fun injectInterests(mOnBoardingInterestFragment: OnBoardingInterestV2Fragment)
    fun injectSkills(mOnBoardingSkillsFragment: OnBoardingSkillsV2Fragment)
    fun injectOtherDetails(mOnBoardingOtherDetailsFragment: OnBoardingOtherDetailsFragment)
}
