/*
 * A per-activity Dagger component that injects the onboarding-related fragments. It takes
 * application-wide bindings from ApplicationComponent and adds the bindings of the listed modules,
 * including OnBoardingModule. Each inject method fills the @Inject members of the fragment it is
 * given. getActivity overrides the provision method inherited from ActivityComponent. Because the
 * component carries PerActivity, each scoped binding is created at most once for each built
 * instance of the component.
 */
package com.galvatro.feature.onboarding.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.signup.di.modules.SignUpModule
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

/**
 * Dagger only accepts scoped bindings whose scope matches the component's scope, so the
 * PerActivity providers in OnBoardingModule depend on this annotation.
 */
@PerActivity
@Component(
    dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, OnBoardingModule::class,
        UserModule::class, ChannelModule::class, FileResourceModule::class, SignUpModule::class,
        RestApiServiceModule::class, SessionModule::class, LaunchDarklyModule::class]
)
interface OnBoardingComponent : ActivityComponent {
    fun injectSkillsMapFragment(skillsMapFragment: SkillsMapFragment?)
    fun injectGenpactInterestFragment(genpactInterestFragment: GenpactInterestFragment?)
    fun injectNasscomOnBoardingNestedInterestFragment(nasscomOnBoardingNestedInterestFragment: NasscomOnBoardingNestedInterestFragment?)
    /**
     * Overridden with a non-null return type, so Kotlin callers get an Activity without a null
     * check.
     */
    override fun getActivity(): Activity
    fun injectOnBoardingSkillAssessmentFragment(onBoardingSkillAssessmentFragment: OnBoardingSkillAssessmentFragment?)
    fun injectNasscomOnBoardingInterestFragment(nasscomOnBoardingInterestFragment: NasscomOnBoardingInterestFragment?)
}
