/*
 * Dagger component for the login screens of one activity. It takes bindings exposed by
 * ApplicationComponent and adds seven modules, covering activity, user, login, REST service,
 * channel, course and LaunchDarkly bindings. Each inject method is a members-injection method:
 * Dagger generates code that fills the @Inject fields of the given fragment. A fragment must call
 * its matching method before reading those fields. Every type those fields ask for must be bound
 * by one of these modules or exposed by ApplicationComponent, or the component fails to compile.
 */
package com.galvatro.feature.login.di.components

import android.app.Activity

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule
import com.galvatro.feature.login.di.modules.LoginModule
import com.galvatro.feature.login.view.fragment.LoginFragment
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment
import com.galvatro.feature.login.view.fragment.LoginViaEnterpriseSSOFragment
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment
import com.galvatro.feature.login.view.fragment.MFAContentBottomSheetFragment
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        ActivityModule::class, UserModule::class, LoginModule::class, RestApiServiceModule::class,
        ChannelModule::class, DetailedCourseModule::class, LaunchDarklyModule::class
    ]
)
interface LoginComponent : ActivityComponent {
    /**
     * Overrides the provision method inherited from ActivityComponent. Dagger must find an
     * Activity binding in this component's graph to implement it.
     */
    override fun getActivity(): Activity
    fun injectLoginToOrgFragment(loginToOrgFragment: LoginToOrgFragment)

    fun injectLoginFragment(loginFragment: LoginFragment)

    fun injectLoginViaEnterpriseSSOFragment(enterpriseSSOFragment: LoginViaEnterpriseSSOFragment)

    fun injectSingleSignOnLauncherFragment(singleSignOnLauncherFragment: SingleSignOnLauncherFragment)

    fun injectLoginWithEmailFragment(loginWithEmailFragment: LoginWithEmailFragment)

    fun injectLoginWithPasswordFragment(loginWithPasswordFragment: LoginWithPasswordFragment)

    fun injectMFAContentBottomSheetFragment(mfaContentBottomSheetFragment: MFAContentBottomSheetFragment)

    fun injectLoginWithMagicLinkFragment(loginWithMagicLinkFragment: LoginWithMagicLinkFragment)

    /**
     * Although it comes from another feature package, this fragment is filled from this same
     * graph, so it only gets bindings that this component can supply.
     */
    fun injectNewLoginFragment(newLoginFragment: NewLoginFragment)
}
