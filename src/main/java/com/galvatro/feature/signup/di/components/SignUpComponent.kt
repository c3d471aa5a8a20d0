/*
 * Declares the activity-scoped Dagger graph for the sign-up screens, combining bindings from
 * ApplicationComponent with activity, sign-up, user, REST, session and LaunchDarkly modules.
 * Fragments call the matching inject method to receive their dependencies, and all of them share
 * the scoped instances of one component.
 */
package com.galvatro.feature.signup.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment
import com.galvatro.feature.signup.di.modules.SignUpModule
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment
import com.galvatro.feature.signup.view.fragment.SignUpFragment
import com.galvatro.feature.signup.view.fragment.SignUpViaDeepLinkLandingFragment
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailV2Fragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
        dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class), (SignUpModule::class),
            (UserModule::class), (RestApiServiceModule::class), (SessionModule::class),
            (LaunchDarklyModule::class)])
interface SignUpComponent : ActivityComponent {

    /**
     * Redeclared from ActivityComponent, so some module here or the application component must
     * bind Activity, or Dagger fails to generate the component.
     */
    override fun getActivity(): Activity

    fun injectSignUpFragment(signUpFragment: SignUpFragment)

    fun injectSignUpViaDeepLinkLandingFragment(signUpViaDeepLinkLandingFragment: SignUpViaDeepLinkLandingFragment)

    fun injectSignUpViaUserInfoFragment(signUpViaUserInfoFragment: SignUpViaUserInfoFragment)

    fun injectSignUpConfirmAuthTokenFragment(signUpConfirmAuthTokenFragment: SignUpConfirmAuthTokenFragment)

    fun injectSignUpWithEmailV2Fragment(signUpWithEmailV2Fragment: SignUpWithEmailV2Fragment)

    fun injectSignUpViaDeeplinkFragment(signUpViaDeeplinkFragment: SignUpViaDeeplinkFragment)
}
